package diff;

import app.DiffCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The difference of two lists: runs of matching items (hunks) and a status for each old and new
 * item. A status holds flags in its low 4 bits (1 unchanged, 2 changed, 4 moved and changed,
 * 8 moved) and, above them, the item's position in the other list.
 */
public final class Diff {
    public final ArrayList hunks;
    public final int[] oldStatuses;
    public final int[] newStatuses;
    public final int oldSize;
    public final int newSize;
    public final DiffCallback callback;

    public Diff(ArrayList hunks, int[] oldStatuses, int[] newStatuses, DiffCallback callback) {
        this.hunks = hunks;
        this.oldStatuses = oldStatuses;
        this.newStatuses = newStatuses;
        this.oldSize = oldStatuses.length;
        this.newSize = newStatuses.length;
        this.callback = callback;
    }

    /** The new position of an old item, or -1 if it was removed. */
    public int lookup(int oldPos) {
        if (oldPos < 0 || oldPos >= oldSize) {
            throw new IndexOutOfBoundsException("Index out of bounds - passed position = " + oldPos + ", old list size = " + oldSize);
        }
        int status = oldStatuses[oldPos];
        return (status & 15) == 0 ? -1 : status >> 4;
    }

    /** Takes out the waiting move of that end at pos, and shifts the moves after it by one. */
    public static PendingMove findPending(Collection<PendingMove> pending, int pos, boolean removal) {
        PendingMove found = null;
        Iterator<PendingMove> it = pending.iterator();
        while (it.hasNext()) {
            PendingMove move = it.next();
            if (move.ownerPos == pos && move.removal == removal) {
                found = move;
                it.remove();
                break;
            }
        }
        while (it.hasNext()) {
            PendingMove move = it.next();
            move.currentPos += removal ? -1 : 1;
        }
        return found;
    }
}
