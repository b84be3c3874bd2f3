// Stand-in for com.google.android.material.appbar.AppBarLayout (library not available here).
package com.google.android.material.appbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import compat.AppBarScrollingBehavior;
import compat.HeaderBehavior;

public class AppBarLayout extends LinearLayout {
    public int totalScrollRange;
    public int downNestedPreScrollRange;

    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * This returns the field as set, where the library's AppBarLayout computes the range from its
     * children's scroll flags and heights and caches it.
     */
    public final int getTotalScrollRange() {
        return totalScrollRange;
    }

    /**
     * This is a plain field too, where the library computes it from the children's scroll flags.
     */
    public int getDownNestedPreScrollRange() {
        return downNestedPreScrollRange;
    }

    public static class BaseBehavior extends HeaderBehavior {
        public int topAndBottomOffset;

        /**
         * This is a plain field here, where the library reads the offset that its view offset
         * helper last applied to the view.
         */
        public int getTopAndBottomOffset() {
            return topAndBottomOffset;
        }
    }

    public static class ScrollingViewBehavior extends AppBarScrollingBehavior {
        /** findFirstDependency(views): the first AppBarLayout among them, or null. */
        public static AppBarLayout findFirstDependency(List<View> views) {
            for (View view : views) {
                if (view instanceof AppBarLayout) {
                    return (AppBarLayout) view;
                }
            }
            return null;
        }
    }
    public viewcompat.WindowInsetsWrapper lastInsets;
    public android.graphics.drawable.Drawable statusBarForeground;

    public int getTopInset() {
        return lastInsets != null ? lastInsets.getSystemWindowInsetTop() : 0;
    }
}
