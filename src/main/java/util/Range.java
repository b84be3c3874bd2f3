package util;

/** The numbers from `from` by `step`; `to` is the last one reached, at or before the given end. */
public final class Range {
    public final int from;
    public final int to;
    public final int step;

    public Range(int from, int end, int step) {
        this.from = from;
        this.step = step;
        if (step > 0) {
            this.to = from >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(from, step), step);
        } else {
            this.to = from <= end ? end : end + Math.floorMod(Math.floorMod(from, -step) - Math.floorMod(end, -step), -step);
        }
    }
}
