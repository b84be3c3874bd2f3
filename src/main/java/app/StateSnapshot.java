package app;

import java.util.List;

/** What a binding loaded for a Page: the items, the keys before and after them, and the counts of items outside them. */
public final class StateSnapshot {
    public final List items;
    public final Object source;
    public final Object next;
    public final int extra;
    public final int flags;

    public StateSnapshot(List items, Object source, Object next, int extra, int flags) {
        this.items = items;
        this.source = source;
        this.next = next;
        this.extra = extra;
        this.flags = flags;
    }
}
