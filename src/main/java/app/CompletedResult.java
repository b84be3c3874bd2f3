package app;

/** The result that tells no more results follow. */
public final class CompletedResult extends Result {
    public static final CompletedResult INSTANCE = new CompletedResult();

    private CompletedResult() {
    }
}
