package strings;

/**
 * The code's hidden string pool. Nothing is decoded here: each key gives an opaque stand-in made
 * from its hex digits, never the hidden text.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long key) {
        return "#" + Long.toHexString(key);
    }
}
