/*
 * Tests ViewOffsetHelper under Robolectric in three roles, each set up by writing its public
 * table, mask, threshold and size fields directly: an open-addressed set of Disposables, a flat
 * int array of pairs filled from a stub RecyclerView, and a holder of a View it moves.
 */
package compat;

import static org.junit.Assert.*;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rx.disposables.Disposable;
import support.ScrollHelper;

@RunWith(RobolectricTestRunner.class)
public class ViewOffsetHelperTest {
    /**
     * Equality stays identity while the hash is fixed, so several items can share one home slot
     * yet remain distinct.
     */
    private static Disposable item(int hash) {
        return new Disposable() {
            @Override public void dispose() {}
            @Override public int hashCode() { return hash; }
        };
    }

    @Test
    public void openAddressedSet() {
        Disposable a = item(5), b = item(5), c = item(5);
        var set = new ViewOffsetHelper();
        set.table = new Object[8];
        set.mask = 7;
        set.threshold = 6;
        for (var e : List.of(a, b, c)) set.add(e);
        var table = (Object[]) set.table;
        // Deleting a from its own slot must keep b and c reachable, so adding them again leaves
        // size at 6: b, c and the four new items.
        set.shiftDelete(Arrays.asList(table).indexOf(a), 7, table);
        for (var e : List.of(b, c, item(0), item(31), item(62), item(93))) set.add(e);
        assertEquals(6, set.size);
        assertEquals(15, set.mask);
        assertEquals(12, set.threshold);
        // The 16 slots hold six items and ten nulls, which the HashSet folds into one null, giving
        // 7.
        assertEquals(7, new HashSet<>(Arrays.asList((Object[]) set.table)).size());
    }

    @Test
    public void offsetPairs() {
        var pairs = new ViewOffsetHelper();
        pairs.setOffsets(3, 0);
        // Each pair takes two ints, so the first array holds two pairs, and the third pair grows
        // it to 8 with the last pair zero.
        assertEquals(4, ((int[]) pairs.table).length);
        pairs.setOffsets(4, 10);
        pairs.setOffsets(5, 20);
        assertArrayEquals(new int[] {3, 0, 4, 10, 5, 20, 0, 0}, (int[]) pairs.table);
        assertThrows(IllegalArgumentException.class, () -> pairs.setOffsets(-1, 0));
        assertThrows(IllegalArgumentException.class, () -> pairs.setOffsets(0, -1));
        assertEquals(3, pairs.threshold);
        var recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        var helper = new ScrollHelper();
        recycler.layoutManager = helper;
        recycler.adapter = new RecyclerView.Adapter() {
            @Override public int getItemCount() { return 5; }
        };
        pairs.updateOffsets(recycler, true);
        assertArrayEquals(new int[] {0, 0, 1, 0, -1, -1, -1, -1}, (int[]) pairs.table);
        assertEquals(2, helper.maxCount);
        // The stub recycler's default of 2 plus the maxCount of 2 left on the layout manager gives
        // 4.
        assertEquals(4, recycler.recycler.viewCacheMax);
        pairs.updateOffsets(recycler, false);
        assertEquals(-1, ((int[]) pairs.table)[0]);
        assertTrue(helper.horizontal);
        recycler.adapterHelper.pendingUpdates = true;
        pairs.updateOffsets(recycler, true);
        // Pending adapter updates, and later a disabled layout manager, are both expected to leave
        // threshold at 0.
        assertEquals(0, pairs.threshold);
        recycler.adapterHelper.pendingUpdates = false;
        helper.enabled = false;
        pairs.updateOffsets(recycler, true);
        assertEquals(0, pairs.threshold);
    }

    @Test
    public void applyOffsetsAsDocumented() {
        var child = new View(RuntimeEnvironment.getApplication());
        child.layout(20, 30, 60, 80);
        var helper = new ViewOffsetHelper();
        helper.table = child;
        helper.mask = 10;
        helper.threshold = 5;
        helper.size = 4;
        helper.applyOffsets();
        assertEquals(15, child.getTop());
        assertEquals(4, child.getLeft());
    }
}
