/*
 * Static helpers that append a decoded key string and a value, in either order, to a caller's
 * builder. The Build variants also return the builder's full text.
 */
package androidx.activity.result;

import strings.StringDecoder;

/** Appends a hidden string (by its key, see StringDecoder) and a value to a builder. */
public final class HiddenStringBuilder {
    private HiddenStringBuilder() {
    }

    public static void appendKeyThenValue(long key, StringBuilder builder, Object value) {
        builder.append(StringDecoder.decode(key)).append(value);
    }

    public static void appendValueThenKey(StringBuilder builder, Object value, long key) {
        builder.append(value).append(StringDecoder.decode(key));
    }

    /**
     * StringBuilder.append(int) is chosen here, so the number's decimal digits are appended, not a
     * char.
     */
    public static void appendKeyThenValue(long key, StringBuilder builder, int value) {
        builder.append(StringDecoder.decode(key)).append(value);
    }

    /**
     * Returns the whole builder content, including anything appended before this call.
     */
    public static String appendKeyAndBuild(long key, StringBuilder builder) {
        return builder.append(StringDecoder.decode(key)).toString();
    }

    public static String appendKeyThenValueAndBuild(long key, StringBuilder builder, Object value) {
        return builder.append(StringDecoder.decode(key)).append(value).toString();
    }
}
