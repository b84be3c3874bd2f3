package strings;

/** Compares names the way SQLite compares table names: ignoring case. */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean matches(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }
}
