/*
 * Holds one shared OrderingComparator with id 0, which compares values through Comparable.
 */
package app.sort;

public abstract class Comparators {

    public static final OrderingComparator NATURAL = new OrderingComparator(0);

}
