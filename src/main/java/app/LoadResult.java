package app;

import java.util.List;

/** A loaded page: its items, the keys before and after it, and how many items lie before and after it. */
public class LoadResult extends Result {
    public final List items;
    public final Object prev;
    public final Object next;
    public final int before;
    public final int after;

    public LoadResult(List items, Object prev, Object next, int before, int after) {
        this.items = items;
        this.prev = prev;
        this.next = next;
        this.before = before;
        this.after = after;
    }

    protected LoadResult() {
        this(null, null, null, 0, 0);
    }
}
