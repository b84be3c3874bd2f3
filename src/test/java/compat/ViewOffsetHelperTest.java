package compat;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.disposables.Disposable;
import support.ScrollHelper;

@RunWith(RobolectricTestRunner.class)
public class ViewOffsetHelperTest {
    private static Disposable item(int hash) {
        return new Disposable() {
            @Override public void dispose() {}
            @Override public int hashCode() { return hash; }
        };
    }

    private static ViewOffsetHelper set(Disposable... items) {
        ViewOffsetHelper set = new ViewOffsetHelper();
        set.table = new Object[8];
        set.mask = 7;
        set.threshold = 6;
        for (Disposable item : items) set.add(item);
        return set;
    }

    @Test
    public void addKeepsDistinctItemsAndDoublesAtThreeQuarters() {
        Disposable[] items = {item(0), item(31), item(62), item(93), item(124), item(155)};
        ViewOffsetHelper set = set(items);
        set.add(items[0]);
        assertEquals(6, set.size);
        assertEquals(16, ((Object[]) set.table).length);
        assertEquals(15, set.mask);
        assertEquals(12, set.threshold);
        assertEquals(7, new HashSet<>(Arrays.asList((Object[]) set.table)).size());
    }

    @Test
    public void shiftDeleteKeepsProbeChainsReachable() {
        Disposable a = item(5), b = item(5), c = item(5);
        ViewOffsetHelper set = set(a, b, c);
        Object[] table = (Object[]) set.table;
        set.shiftDelete(Arrays.asList(table).indexOf(a), set.mask, table);
        // b and c moved back along the chain, so adding them again finds them.
        set.add(b);
        set.add(c);
        assertEquals(2, set.size);
    }

    @Test
    public void setOffsetsStoresPairsAndRejectsNegatives() {
        ViewOffsetHelper pairs = new ViewOffsetHelper();
        pairs.setOffsets(3, 0);
        assertEquals(4, ((int[]) pairs.table).length);
        pairs.setOffsets(4, 10);
        pairs.setOffsets(5, 20);
        assertArrayEquals(new int[] {3, 0, 4, 10, 5, 20, 0, 0}, (int[]) pairs.table);
        assertThrows(IllegalArgumentException.class, () -> pairs.setOffsets(-1, 0));
        assertThrows(IllegalArgumentException.class, () -> pairs.setOffsets(0, -1));
        assertEquals(3, pairs.threshold);
    }

    @Test
    public void updateOffsetsCollectsThroughTheLayoutAndRecordsLargerCounts() {
        RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        ScrollHelper layout = new ScrollHelper();
        recycler.ۦۣۡۢ = layout;
        recycler.ۥ۠۟ۦ = new RecyclerView.Adapter() {
            @Override public int ۥۣۤۢ() { return 5; }
        };
        ViewOffsetHelper prefetch = new ViewOffsetHelper();
        prefetch.updateOffsets(recycler, true);
        assertArrayEquals(new int[] {0, 0, 1, 0}, (int[]) prefetch.table);
        assertEquals(2, layout.maxCount);
        assertTrue(layout.horizontal);
        assertEquals(4, recycler.ۥۥۤۡ.viewCacheMax);
        // The adjacent pass finds nothing: earlier pairs are cleared, the smaller count not kept.
        prefetch.updateOffsets(recycler, false);
        assertArrayEquals(new int[] {-1, -1, -1, -1}, (int[]) prefetch.table);
        assertEquals(2, layout.maxCount);
        assertTrue(layout.horizontal);
        // Pending adapter updates or disabled prefetch collect nothing.
        recycler.ۥۣۢۨ.pendingUpdates = true;
        prefetch.updateOffsets(recycler, true);
        assertEquals(0, prefetch.threshold);
        recycler.ۥۣۢۨ.pendingUpdates = false;
        layout.enabled = false;
        prefetch.updateOffsets(recycler, true);
        assertEquals(0, prefetch.threshold);
    }

    @Test
    public void applyOffsetsMovesTheViewAsDocumented() {
        View child = new View(RuntimeEnvironment.getApplication());
        child.layout(20, 30, 60, 80);
        ViewOffsetHelper helper = new ViewOffsetHelper();
        helper.table = child;
        helper.mask = 10;
        helper.threshold = 5;
        helper.size = 4;
        helper.applyOffsets();
        assertEquals(15, child.getTop());
        assertEquals(4, child.getLeft());
    }
}
