package textutil;

public final class StringHelpers {
    private StringHelpers() {
    }

    /** The text after the last delimiter, or all of it when there is none. */
    public static String substringAfterLast(String text, char delimiter) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? text : text.substring(index + 1);
    }
}
