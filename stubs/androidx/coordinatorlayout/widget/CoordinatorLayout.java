// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout (library not available here).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import views.WindowInsetsCompat;

public class CoordinatorLayout extends ViewGroup {
    public WindowInsetsCompat lastInsets;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public final WindowInsetsCompat getLastWindowInsets() {
        return lastInsets;
    }

    /** getDependencies(child): this stand-in treats every sibling as a dependency. */
    public List<View> getDependencies(View child) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != child) {
                list.add(getChildAt(i));
            }
        }
        return list;
    }

    /** onLayoutChild(child, layoutDirection): the default layout inside padding and margins. */
    public void onLayoutChild(View child, int layoutDirection) {
        // Gravity, anchors and keylines are not applied and layoutDirection is ignored, so the
        // child always sits at the top left inside padding and margins, unlike the library, which
        // honours them.
        coordinator.LayoutParams lp = (coordinator.LayoutParams) child.getLayoutParams();
        int left = getPaddingLeft() + lp.leftMargin;
        int top = getPaddingTop() + lp.topMargin;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    public void onMeasureChild(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        // Unlike the library's method, this one takes no heightUsed argument and always measures
        // with 0 height used.
        measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, 0);
    }

    /**
     * This does nothing, whereas the library lays out each child through its behavior or
     * onLayoutChild.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
