/*
 * Interface for mapping one untyped object to another untyped result.
 */
package app.func;

public interface Transform {

    Object apply(Object obj);
}
