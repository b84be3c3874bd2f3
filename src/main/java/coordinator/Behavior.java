package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A CoordinatorLayout child's behavior; the defaults leave measuring and layout to the parent. */
public abstract class Behavior {
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    public void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    }
}
