package androidx.activity.result;

import strings.StringDecoder;

/** Appends a hidden string (by its key, see StringDecoder) and a value to a builder. */
public final class u6e5u6e4u6e3u6e2_2 {
    private u6e5u6e4u6e3u6e2_2() {
    }

    public static void ۦۧۥ(long key, StringBuilder builder, Object value) {
        builder.append(StringDecoder.decode(key)).append(value);
    }

    public static void ۥۥ(StringBuilder builder, Object value, long key) {
        builder.append(value).append(StringDecoder.decode(key));
    }

    public static void ۥۣۢۨ(long key, StringBuilder builder, int value) {
        builder.append(StringDecoder.decode(key)).append(value);
    }

    public static String ۥۣۤۢ(long key, StringBuilder builder) {
        return builder.append(StringDecoder.decode(key)).toString();
    }

    public static String ۥۥۤۡ(long key, StringBuilder builder, Object value) {
        return builder.append(StringDecoder.decode(key)).append(value).toString();
    }
}
