package strings;

/** Hidden strings by key: the same opaque stand-in as {@link StringDecoder}. */
public final class Strings {
    private Strings() {
    }

    public static String get(long key) {
        return StringDecoder.decode(key);
    }
}
