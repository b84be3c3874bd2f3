package app;

/** Work that a loader hands out; kind selects which. */
public final class LoaderTask {
    public final int kind;
    public final Loader loader;

    public LoaderTask(int kind, Loader loader) {
        this.kind = kind;
        this.loader = loader;
    }
}
