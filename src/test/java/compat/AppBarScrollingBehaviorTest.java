/*
 * Checks how the scrolling-view behaviour measures and places a child below an AppBarLayout inside
 * a CoordinatorLayout. setUp adds a 250 px bar with a 200 px scroll range, then a full-size child.
 * measure runs onMeasureChild with an exact 500 px width and the given height and returns the
 * child's measured height.
 */
package compat;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;

import android.view.*;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar$ScrollingViewBehavior;
import coordinator.LayoutParams;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import views.WindowInsetsCompat;

@RunWith(RobolectricTestRunner.class)
public class AppBarScrollingBehaviorTest {
    private CoordinatorLayout parent = new CoordinatorLayout(RuntimeEnvironment.getApplication());
    private AppBarLayout bar = new AppBarLayout(parent.getContext());
    private View child = new View(parent.getContext());
    private LayoutParams params = new LayoutParams(-1, -1);
    private AppBarLayout.BaseBehavior barBehavior = new AppBarLayout.BaseBehavior();
    private AppBarScrollingBehavior behavior = new AppBarLayout.ScrollingViewBehavior();

    private static int exact(int size) { return makeMeasureSpec(size, EXACTLY); }

    @Before
    public void setUp() {
        var lp = new LayoutParams(-1, 250);
        lp.behavior = barBehavior;
        bar.totalScrollRange = 200;
        parent.addView(bar, lp);
        bar.measure(exact(500), exact(250));
        bar.layout(0, 0, 500, 250);
        parent.addView(child, params);
    }

    private int measure(AppBarScrollingBehavior b, int height) {
        assertTrue(b.onMeasureChild(parent, child, exact(500), 0, exact(height)));
        return child.getMeasuredHeight();
    }

    @Test
    public void childSitsBelowTheBar() {
        // The child's height is the parent height minus the bar's unscrollable part: 1000 - (250 -
        // 200) = 950.
        assertEquals(950, measure(behavior, 1000));
        parent.layout(0, 0, 500, 1000);
        params.leftMargin = 10;
        params.topMargin = 5;
        behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR);
        assertEquals(10, child.getLeft());
        // The top is the bar's bottom, 250, plus the top margin of 5.
        assertEquals(255, child.getTop());
    }

    @Test
    public void measureAndLayoutRules() {
        // The SearchBar variant measures the child taller, at 1200, and translates it up by the
        // bar's 250 px height.
        assertEquals(1200, measure(new SearchBar$ScrollingViewBehavior(), 1000));
        assertEquals(-250f, child.getTranslationY(), 0f);
        bar.setFitsSystemWindows(true);
        parent.lastInsets = new WindowInsetsCompat(8, 20, 9, 30);
        assertEquals(1000, measure(behavior, 1000));
        parent.layout(0, 0, 500, 600);
        // A zero height spec falls back to the parent's laid-out height: 600 - 50 = 550.
        assertEquals(550, measure(behavior, 0));
        params.height = 100;
        // A child with a fixed 100 px height is left to default measuring, so the behaviour
        // reports false.
        assertFalse(behavior.onMeasureChild(parent, child, 0, 0, 0));
        child.measure(exact(100), exact(50));
        parent.layout(0, 0, 500, 1000);
        parent.setFitsSystemWindows(true);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        behavior.overlayHeight = 40;
        behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR);
        // With end and bottom gravity in a fitting parent, left is 500 - 100 - 9 (the right inset)
        // = 391.
        assertEquals(391, child.getLeft());
        assertEquals(1160, child.getTop());
        assertEquals(950, behavior.offset);
        barBehavior.topAndBottomOffset = -100;
        // At a bar offset of -100 the overlap is 20. With a down pre-scroll range of 50 and an
        // offset of -160 it falls to 0, and a dependency that is not a bar also gives 0.
        assertEquals(20, behavior.getOverlapPixelsForOffset(bar));
        bar.downNestedPreScrollRange = 50;
        barBehavior.topAndBottomOffset = -160;
        assertEquals(0, behavior.getOverlapPixelsForOffset(bar));
        assertEquals(0, behavior.getOverlapPixelsForOffset(child));
        parent.removeView(bar);
        // With the bar removed, layout resets the offset to 0.
        behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR);
        assertEquals(0, behavior.offset);
    }
}
