package app;

import java.util.Collections;
import java.util.List;

/** A loaded run of items and the key (base) before them. */
public class Segment {
    public static final Segment EMPTY = new Segment(Collections.emptyList(), null);
    public final List items;
    public final Object base;

    public Segment(List items, Object base) {
        this.items = items;
        this.base = base;
    }
}
