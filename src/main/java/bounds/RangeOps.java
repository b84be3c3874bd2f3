package bounds;

import util.Range;

/** Ranges of positions and values held inside them. */
public final class RangeOps {
    private RangeOps() {
    }

    /** The positions from start up to, not including, end. */
    public static Range range(int start, int end) {
        return new Range(start, end - 1, 1);
    }

    /** The value held inside the range; an empty range holds none. */
    public static int search(int value, Range range) {
        if (range.to < range.from) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range.from + ".." + range.to + ".");
        }
        return Math.max(range.from, Math.min(value, range.to));
    }

    /** The value held between 0 and max. */
    public static int pick(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
