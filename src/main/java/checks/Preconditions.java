/*
 * Static checks that throw when a value is null, a call fails, or a lateinit property is read too
 * early. Most names are aliases that forward to one of a few base checks, so each alias's
 * exception type and message follow the method it calls.
 */
package checks;

import android.database.SQLException;

/** The null, equality and state checks that the code runs on its arguments and values. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * The message names the parameter: name "uri" gives "Parameter specified as non-null is null:
     * uri".
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireNonNullParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkNotNullValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        checkNotNullValue(value, expression);
    }

    /**
     * Unlike the other null checks, this throws IllegalArgumentException and uses the caller's
     * message as it is.
     */
    public static void requireNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void assertNotNull(Object value) {
        checkNotNull(value);
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return areEqual(first, second);
    }

    /**
     * Never returns normally; it always throws IllegalStateException with the message.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Raises a database error carrying its SQLite result code. */
    public static void fail(String message, int code) {
        // With code 5 and message "x", the text reads "Error code: 5, message: x".
        throw new SQLException("Error code: " + code + ", message: " + message);
    }

    public static void throwUninitializedPropertyAccessException(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
