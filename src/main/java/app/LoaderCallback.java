/*
 * Holds a fixed reference to one Loader, set at construction.
 */
package app;

/** The loader's callback. */
public final class LoaderCallback {
    public final Loader loader;

    public LoaderCallback(Loader loader) {
        this.loader = loader;
    }
}
