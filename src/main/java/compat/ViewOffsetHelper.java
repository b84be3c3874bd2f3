/*
 * Each group of methods reads the same four fields differently. add and shiftDelete treat table as
 * a linear-probing hash set of disposables with a power-of-two mask. updateOffsets and setOffsets
 * treat table as flat int pairs whose count is threshold. applyOffsets treats table as a view and
 * mask, size and threshold as target positions. Because of these casts, each instance must stay in
 * one role.
 */
package compat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import rx.disposables.Disposable;
import support.ScrollHelper;

public final class ViewOffsetHelper {
    public Object table;
    public int size;
    public int mask;
    public int threshold;
    // Clears the slot at index of the open-addressed table and moves later entries of the probe chain back.
    public void shiftDelete(int index, int mask, Object[] items) {
        // Precondition: index holds a live entry, and the table, of length mask + 1, contains at
        // least one null, which is what ends each probe.
        size--;
        while (true) {
            int slot = index + 1;
            while(true) {
                slot &= mask;
                Object entry = items[slot];
                if (entry == null) {
                    items[index] = null;
                    return;
                }

                int hash = entry.hashCode() * -1640531527;
                int home = (hash ^ hash >>> 16) & mask;
                // An entry may fill the hole only if its home slot is not cyclically inside
                // (index, slot]; otherwise it would sit before its home and become unreachable.
                // Example with mask 7 and the hole at 2: an entry at 3 with home 2 moves and the
                // hole becomes 3, while one at 3 with home 3 stays.
                if (index <= slot ? index >= home || home > slot : index >= home && home > slot) {
                    items[index] = entry;
                    index = slot;
                    break;
                }
                slot++;
            }
        }
    }
    // Inserts the element into the open-addressed table unless present, doubling the table at the threshold.
    public void add(Disposable element) {

        Object[] array = (Object[])this.table;
        int mask = this.mask;

        // The hash mixing here must stay identical to shiftDelete and the rehash loop, or lookups
        // will miss entries.
        int hash = element.hashCode() * -1640531527;
        int index = (hash ^ hash >>> 16) & mask;

        Object item = array[index];
        insert: {
            if (item != null) {
                if (item.equals(element)) {
                    return;
                }

                do {
                    index++;
                    index &= mask;

                    item = array[index];

                    if (item == null) {
                        break insert;
                    }

                } while (!item.equals(element));

                return;
            }
        }

        array[index] = element;
        int size = this.size + 1;
        this.size = size;

        // The table grows once size reaches threshold. With 8 slots and threshold 6, the sixth
        // insertion rehashes into 16 slots with mask 15 and threshold 12.
        if (size < this.threshold) {
            return;
        }

        Object[] oldArray = (Object[])this.table;
        int oldLength = oldArray.length;

        int newLength = oldLength << 1;
        int newMask = newLength - 1;
        Object[] newArray = new Object[newLength];

        // Reinserts exactly size entries, scanning the old array from its end and skipping nulls.
        // The count stops the scan before it passes index 0.
        while (size-- != 0) {
            do {
                oldLength--;
                item = oldArray[oldLength];
            } while (item == null);

            int hash2 = item.hashCode() * -1640531527;
            int index2 = (hash2 ^ hash2 >>> 16) & newMask;

            if (newArray[index2] != null) {
                do {
                    index2++;
                    index2 &= newMask;
                } while (newArray[index2] != null);
            }

            newArray[index2] = oldArray[oldLength];
        }

        this.mask = newMask;
        this.threshold = (int) (newLength * 0.75f);
        this.table = newArray;
    }
    public void updateOffsets(RecyclerView host, boolean isHorizontal) {
        // threshold counts the pairs and restarts at 0, and any existing pairs are overwritten
        // with -1.
        threshold = 0;
        int[] pairs = (int[])this.table;
        if (pairs != null) {
            Arrays.fill(pairs, -1);
        }
        ScrollHelper helper = host.layoutManager;
        if (host.adapter == null || helper == null || !helper.enabled) {
            return;
        }

        if (isHorizontal) {
            if (!host.adapterHelper.hasPendingUpdates()) {
                helper.collectInitial(host.adapter.getItemCount(), this);
            }
        } else if (!host.hasPendingAdapterUpdates()) {
            helper.collectAdjacent(this.mask, this.size, host.state, this);
        }

        // maxCount only grows, and the recycler cache is resized only when this pass gathers more
        // pairs than maxCount.
        int count = this.threshold;
        if (count > helper.maxCount) {
            helper.maxCount = count;
            helper.horizontal = isHorizontal;
            host.recycler.updateViewCacheSize();
        }
    }
    public void applyOffsets() {
        View child = (View)this.table;
        int mask = this.mask;
        int threshold = this.threshold;
        int top = child.getTop();
        int base = 0;

        // Moves the view so its top becomes mask + threshold and its left becomes size. Example:
        // top 50, mask 10 and threshold 30 give deltaY -10 and a new top of 40.
        int deltaY = threshold - (top - mask);
        child.offsetTopAndBottom(deltaY);
        int size = this.size;
        int left = child.getLeft();

        child.offsetLeftAndRight(base - (left - size));
    }
    public void setOffsets(int offset, int index) {
        if (offset < 0) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(5404651053063347069L));
        } else if (index < 0) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(5404651164732496765L));
        } else {

            int threshold = this.threshold;
            // Pair n occupies slots 2n and 2n + 1.
            int newOffsetIndex = threshold * 2;

            int[] ints = (int[])this.table;
            if (ints == null) {
                // First use makes room for two pairs. When the array is full, growing to threshold
                // * 4 doubles it, so 2 pairs in 4 slots grow to 8 slots.
                ints = new int[]{-1, -1, -1, -1};
                this.table = ints;
            } else if (newOffsetIndex >= ints.length) {
                int[] newInts = new int[threshold * 4];
                System.arraycopy(ints, 0, newInts, 0, ints.length);
                this.table = newInts;
                ints = newInts;
            }

            ints[newOffsetIndex] = offset;
            ints[newOffsetIndex + 1] = index;
            this.threshold++;
        }
    }
}
