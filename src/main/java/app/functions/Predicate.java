/*
 * Declares a one-method boolean test applied to a single element.
 */
package app.functions;

public interface Predicate {
    boolean test(Object element);
}
