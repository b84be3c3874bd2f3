package app;

/** The diff between two lists; reversed tells the lists overlap, so the diff is replayed. */
public class Snapshot {
    public final Object diff;
    public final boolean reversed;

    public Snapshot(Object diff, boolean reversed) {
        this.diff = diff;
        this.reversed = reversed;
    }
}
