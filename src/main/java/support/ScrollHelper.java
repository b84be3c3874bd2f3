package support;

import compat.ViewOffsetHelper;

/**
 * The prefetch side of a layout manager: which positions to prepare ahead of scrolling, and the
 * largest count collected so far.
 */
public class ScrollHelper {
    public boolean enabled = true;
    public int maxCount;
    /** Whether maxCount came from an initial (nested) collection. */
    public boolean horizontal;

    /** Offers the first two positions the adapter has, each at distance 0. */
    public void collectInitial(int itemCount, ViewOffsetHelper registry) {
        for (int position = 0; position < 2 && position < itemCount; position++) {
            registry.setOffsets(position, 0);
        }
    }

    /** Offers positions next to the laid-out children; this base tracks no children, so none. */
    public void collectAdjacent(int dx, int dy, Object state, ViewOffsetHelper registry) {
    }
}
