package app;

public final class ListConfig {
    /** The number of items a list keeps before it drops pages. */
    public static final int DEFAULT = Integer.MAX_VALUE;

    private ListConfig() {
    }
}
