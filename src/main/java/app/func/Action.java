/*
 * Callback interface that takes one untyped object and returns nothing.
 */
package app.func;

public interface Action {

    void accept(Object obj);

}
