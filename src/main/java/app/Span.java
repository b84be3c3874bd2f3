package app;

import java.util.List;

/**
 * Loaded items with padding before (start) and after (limit) them; offset is the last position
 * read, counted from the first item. end, total and otherEnd give start, length and limit again.
 */
public class Span extends Segment {
    public final int start;
    public final int length;
    public final int limit;
    public final int offset;
    public final int end;
    public final int total;
    public final int otherEnd;

    public Span(List items, int start, int limit, int offset) {
        super(items, null);
        this.start = start;
        this.length = items.size();
        this.limit = limit;
        this.offset = offset;
        this.end = start;
        this.total = length;
        this.otherEnd = limit;
    }

    /** The whole size, padding included. */
    public int end() {
        return start + length + limit;
    }
}
