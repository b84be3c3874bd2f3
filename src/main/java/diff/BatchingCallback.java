/*
 * Buffers one run of pending inserts (type 1), deletes (type 2) or fills (type 3) in type,
 * position, count and payload, and sends it to target only when a call cannot extend it, when move
 * is called, or when flush is called. Type 0 means nothing is buffered, so flush then sends
 * nothing. The last run stays buffered until flush is called.
 */
package diff;

import app.MergeResult;

/** Joins runs of inserts, deletes or changes of the same payload into one call; flush sends the last. */
public final class BatchingCallback {
    public final MergeResult target;
    public int type;
    public int position = -1;
    public int count = -1;
    public Object payload;

    public BatchingCallback(MergeResult target) {
        this.target = target;
    }

    public void flush() {
        if (type == 1) {
            target.insert(position, count);
        } else if (type == 2) {
            target.delete(position, count);
        } else if (type == 3) {
            target.fill(position, count, payload);
        }
        payload = null;
        type = 0;
    }

    public void insert(int pos, int n) {
        // An insert joins the run when it lands inside or at either end of it; for example, with 2
        // pending at 5, insert(7, 3) gives 5 at 5.
        if (type == 1 && pos >= position && pos <= position + count) {
            count += n;
            position = Math.min(pos, position);
            return;
        }
        flush();
        position = pos;
        count = n;
        type = 1;
    }

    public void delete(int pos, int n) {
        // A delete joins when the pending start falls within the new range; for example, with 2
        // pending at 5, delete(3, 2) gives 4 at 3.
        if (type == 2 && position >= pos && position <= pos + n) {
            count += n;
            position = pos;
            return;
        }
        flush();
        position = pos;
        count = n;
        type = 2;
    }

    public void move(int from, int to) {
        flush();
        target.move(from, to);
    }

    public void fill(int pos, int n, Object data) {
        // Only ranges that overlap or touch, with the identical payload object, join; for example,
        // 3 at 4 and then fill(6, 4) give end 7, start 4 and count 10 - 4 = 6.
        if (type == 3 && !(pos > position + count || pos + n < position || payload != data)) {
            int end = position + count;
            position = Math.min(pos, position);
            count = Math.max(end, pos + n) - position;
            return;
        }
        flush();
        position = pos;
        count = n;
        payload = data;
        type = 3;
    }
}
