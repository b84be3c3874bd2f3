/*
 * Keeps an int within a range: clamp(15, 0, 10) gives 10.
 */
package numeric;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
