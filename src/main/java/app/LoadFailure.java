package app;

/** The result of a load that failed with value. */
public final class LoadFailure extends LoadResult {
    public final Throwable value;

    public LoadFailure(Throwable value) {
        this.value = value;
    }
}
