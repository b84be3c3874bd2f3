package diff;

/** A run of size items that match, from oldStart in the old list and newStart in the new one. */
public final class Hunk {
    public final int oldStart;
    public final int newStart;
    public final int size;

    public Hunk(int oldStart, int newStart, int size) {
        this.oldStart = oldStart;
        this.newStart = newStart;
        this.size = size;
    }
}
