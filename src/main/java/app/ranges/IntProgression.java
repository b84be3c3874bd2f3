package app.ranges;

/** A progression whose last element is the last one that the step reaches from first toward end. */
public final class IntProgression extends Progression {
    public IntProgression(int first, int end, int step) {
        super(first, lastElement(first, end, step), step);
    }

    private static int lastElement(int first, int end, int step) {
        if (step > 0) {
            return first >= end ? end : end - Math.floorMod(end - first, step);
        }
        return first <= end ? end : end + Math.floorMod(first - end, -step);
    }
}
