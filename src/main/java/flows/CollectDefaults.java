package flows;

public final class CollectDefaults {
    /** The default buffer of a channel flow. */
    public static final int DEFAULT = 64;

    private CollectDefaults() {
    }
}
