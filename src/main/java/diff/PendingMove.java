package diff;

/** A move seen at one end and waiting for its other end; currentPos counts from the list's end. */
public final class PendingMove {
    public final int ownerPos;
    public int currentPos;
    public final boolean removal;

    public PendingMove(int ownerPos, int currentPos, boolean removal) {
        this.ownerPos = ownerPos;
        this.currentPos = currentPos;
        this.removal = removal;
    }
}
