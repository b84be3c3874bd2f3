package colorutil;

public final class ColorMath {
    /** Scratch values for colour conversions, one set per thread. */
    public static final ThreadLocal TEMP_VALUES = new ThreadLocal();

    private ColorMath() {
    }
}
