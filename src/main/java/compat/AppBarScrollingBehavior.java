/*
 * A coordinator layout behavior for a scrolling view that sits beneath the app bar it depends on.
 * Measuring makes the view tall enough to fill the space once the bar has scrolled away. Layout
 * places the view just under the bar, within padding, margins and horizontal insets. It then
 * shifts the view up by an overlap that getOverlapPixelsForOffset scales from overlayHeight by how
 * expanded the bar is, and stores the leftover gap in offset.
 */
package compat;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar$ScrollingViewBehavior;

import coordinator.Behavior;
import coordinator.LayoutParams;
import numeric.NumberUtils;
import views.WindowInsetsCompat;

public abstract class AppBarScrollingBehavior extends HeaderBehavior {

    public final Rect childBounds = new Rect();
    public final Rect resultBounds = new Rect();
    public int offset = 0;
    public int overlayHeight;

    public AppBarScrollingBehavior() {}

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int height = child.getLayoutParams().height;
        // Only MATCH_PARENT and WRAP_CONTENT heights are resized. A fixed height, or no app bar
        // dependency, returns false so the parent measures the child normally.
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            AppBarLayout findFirstDependency = AppBarLayout.ScrollingViewBehavior.findFirstDependency(parent.getDependencies(child));
            if (findFirstDependency != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    if (findFirstDependency.getFitsSystemWindows()) {
                        WindowInsetsCompat lastWindowInsets = parent.getLastWindowInsets();
                        if (lastWindowInsets != null) {
                            availableHeight += lastWindowInsets.getSystemWindowInsetTop() + lastWindowInsets.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    // A zero size from the spec falls back to the parent's current height.
                    availableHeight = parent.getHeight();
                }
                // Adding the bar's scroll range keeps the view filling the screen when the bar is
                // fully scrolled off. Example: available 1000, scroll range 150 and bar height 200
                // give 1150 in the search bar case and 950 otherwise.
                int childHeight = findFirstDependency.getTotalScrollRange() + availableHeight;
                int measuredHeight = findFirstDependency.getMeasuredHeight();
                // The search bar variant slides up over the bar and keeps its full height. Other
                // views stay in place and give up the bar's height.
                if (this instanceof SearchBar$ScrollingViewBehavior) {
                    child.setTranslationY(-measuredHeight);
                } else {
                    child.setTranslationY(0.0f);
                    childHeight -= measuredHeight;
                }
                // MATCH_PARENT measures exactly to childHeight, while WRAP_CONTENT lets the child
                // be at most that tall.
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                        View.MeasureSpec.makeMeasureSpec(childHeight, height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View findFirstDependency = AppBarLayout.ScrollingViewBehavior.findFirstDependency(parent.getDependencies(child));
        if (findFirstDependency != null) {
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            int left = parent.getPaddingLeft() + layoutParams.leftMargin;
            // The box starts at the bar's bottom and reaches the same distance below the parent's
            // bottom edge. Its height is therefore the parent's height less the bottom padding and
            // the vertical margins.
            int top = findFirstDependency.getBottom() + layoutParams.topMargin;
            int right = (parent.getWidth() - parent.getPaddingRight()) - layoutParams.rightMargin;
            int bottom = (findFirstDependency.getBottom() + parent.getHeight()) - parent.getPaddingBottom();
            Rect rect = this.childBounds;
            rect.set(left, top, right, bottom - layoutParams.bottomMargin);
            WindowInsetsCompat lastWindowInsets = parent.getLastWindowInsets();
            // Horizontal insets are applied only when the parent fits system windows and the child
            // does not, so they are not counted twice.
            if (lastWindowInsets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                rect.left = lastWindowInsets.getSystemWindowInsetLeft() + rect.left;
                rect.right -= lastWindowInsets.getSystemWindowInsetRight();
            }
            int gravity = layoutParams.gravity;
            // A gravity of 0 means unset and is treated as top-start.
            int resolvedGravity = gravity == 0 ? Gravity.TOP | Gravity.START : gravity;
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            Rect rect2 = this.resultBounds;
            Gravity.apply(resolvedGravity, measuredWidth, measuredHeight, rect, rect2, layoutDirection);
            int overlapPixelsForOffset = getOverlapPixelsForOffset(findFirstDependency);
            child.layout(rect2.left, rect2.top - overlapPixelsForOffset, rect2.right, rect2.bottom - overlapPixelsForOffset);
            // offset is how far below the bar's bottom the child's top landed before the overlap
            // shift; with top gravity this is the top margin.
            this.offset = rect2.top - findFirstDependency.getBottom();
            return;
        }
        parent.onLayoutChild(child, layoutDirection);
        this.offset = 0;
    }

    public final int getOverlapPixelsForOffset(View header) {
        float value;
        int i = this.overlayHeight;
        int i2 = 0;
        if (i == 0) {
            return 0;
        }
        if (header instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) header;
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
            Behavior behavior = ((LayoutParams) appBarLayout.getLayoutParams()).behavior;
            int topAndBottomOffset = behavior instanceof AppBarLayout.BaseBehavior ? ((AppBarLayout.BaseBehavior) behavior).getTopAndBottomOffset() : 0;
            int i3 = totalScrollRange + topAndBottomOffset;
            // Once a bar with a down pre-scroll range has collapsed to within that range, the
            // overlap is zero.
            if (downNestedPreScrollRange != 0 && i3 <= downNestedPreScrollRange) {
                value = 0.0f;
            } else {
                int i4 = totalScrollRange - downNestedPreScrollRange;
                // topAndBottomOffset is 0 with the bar expanded and turns negative as it scrolls,
                // so value falls from 1 to 0. Example: scroll range 200, no down range, offset
                // -100 and overlayHeight 40 give value 0.5 and an overlap of 20.
                value = i4 != 0 ? ((float) topAndBottomOffset / i4) + 1.0f : 0.0f;
            }
            i2 = (int) (value * i);
            i = this.overlayHeight;
        }
        // A header that is not an AppBarLayout leaves the result at 0. The clamp keeps the overlap
        // between 0 and overlayHeight even when the offset lies outside the scroll range.
        return NumberUtils.clamp(i2, 0, i);
    }

    public AppBarScrollingBehavior(int ignored) {
        super(0);
    }
}
