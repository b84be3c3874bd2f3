package app;

/** A load that failed with error. */
public final class ErrorResult extends LoadResult {
    public final Exception error;

    public ErrorResult(Exception error) {
        this.error = error;
    }
}
