// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (library not available here).
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    public int state;

    /** Settles the sheet's view into state. */
    public void startSettling(View child, int state, boolean isReleasingView) {
        this.state = state;
    }
}
