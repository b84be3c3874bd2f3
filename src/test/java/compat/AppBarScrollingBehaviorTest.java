package compat;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar$ScrollingViewBehavior;

import coordinator.LayoutParams;
import views.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppBarScrollingBehaviorTest {
    private final android.content.Context ctx = RuntimeEnvironment.getApplication();
    private final CoordinatorLayout parent = new CoordinatorLayout(ctx);
    private final AppBarLayout bar = new AppBarLayout(ctx);
    private final View child = new View(ctx);
    private final LayoutParams childParams = new LayoutParams(-1, -1);
    private final AppBarLayout.BaseBehavior barBehavior = new AppBarLayout.BaseBehavior();
    private final AppBarScrollingBehavior behavior = new AppBarLayout.ScrollingViewBehavior();

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private void addBar() {
        LayoutParams barParams = new LayoutParams(-1, 250);
        barParams.behavior = barBehavior;
        bar.totalScrollRange = 200;
        parent.addView(bar, barParams);
        bar.measure(exactly(500), exactly(250));
        bar.layout(0, 0, 500, 250);
    }

    private int measure(AppBarScrollingBehavior behavior, int height) {
        assertTrue(behavior.onMeasureChild(parent, child, exactly(500), 0, height == 0 ? 0 : exactly(height)));
        return child.getMeasuredHeight();
    }

    @Test
    public void childIsMeasuredAndLaidOutBelowTheBar() {
        addBar();
        parent.addView(child, childParams);
        assertEquals(950, measure(behavior, 1000));
        assertEquals(0f, child.getTranslationY(), 0f);
        parent.layout(0, 0, 500, 1000);
        childParams.leftMargin = 10;
        childParams.topMargin = 5;
        behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR);
        assertEquals(10, child.getLeft());
        assertEquals(255, child.getTop());
        assertEquals(5, behavior.offset);
    }

    @Test
    public void measureRules() {
        addBar();
        parent.addView(child, childParams);
        assertEquals(1200, measure(new SearchBar$ScrollingViewBehavior(), 1000));
        assertEquals(-250f, child.getTranslationY(), 0f);
        bar.setFitsSystemWindows(true);
        parent.lastInsets = new WindowInsetsCompat(1, 20, 2, 30);
        assertEquals(1000, measure(behavior, 1000));
        parent.layout(0, 0, 500, 600);
        assertEquals(550, measure(behavior, 0));
        childParams.height = 100;
        assertFalse(behavior.onMeasureChild(parent, child, 0, 0, 0));
    }

    @Test
    public void layoutRules() {
        parent.addView(child, childParams);
        child.measure(exactly(100), exactly(50));
        behavior.offset = 7;
        assertFalse(behavior.onMeasureChild(parent, child, 0, 0, 0));
        behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR);
        assertEquals(0, behavior.offset);

        addBar();
        parent.layout(0, 0, 500, 1000);
        parent.setFitsSystemWindows(true);
        parent.lastInsets = new WindowInsetsCompat(8, 0, 9, 0);
        childParams.gravity = Gravity.END | Gravity.BOTTOM;
        behavior.overlayHeight = 40;
        behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR);
        // End of 8..491, bottom of 250..1250, less the 40 overlap.
        assertEquals(391, child.getLeft());
        assertEquals(1160, child.getTop());
        assertEquals(950, behavior.offset);
    }

    @Test
    public void overlapFollowsTheBarsExpansion() {
        addBar();
        behavior.overlayHeight = 40;
        barBehavior.topAndBottomOffset = -100;
        assertEquals(20, behavior.getOverlapPixelsForOffset(bar));
        barBehavior.topAndBottomOffset = -200;
        assertEquals(0, behavior.getOverlapPixelsForOffset(bar));
        barBehavior.topAndBottomOffset = 0;
        assertEquals(40, behavior.getOverlapPixelsForOffset(bar));
        bar.downNestedPreScrollRange = 50;
        barBehavior.topAndBottomOffset = -160;
        assertEquals(0, behavior.getOverlapPixelsForOffset(bar));
        assertEquals(0, behavior.getOverlapPixelsForOffset(child));
    }
}
