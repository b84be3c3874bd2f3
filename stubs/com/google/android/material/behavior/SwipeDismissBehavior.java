// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior (library not available here).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    /** The swipe direction: 0 start to end, 1 end to start, 2 any. */
    public int swipeDirection = 2;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
