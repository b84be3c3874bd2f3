package app.text2;

/** Builds the text of a message from its parts. */
public final class Messages {
    private Messages() {
    }

    public static String format(String message) {
        return message;
    }
}
