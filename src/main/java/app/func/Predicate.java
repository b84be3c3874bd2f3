/*
 * Interface for testing one untyped object and answering true or false.
 */
package app.func;

public interface Predicate {

    boolean test(Object obj);
}
