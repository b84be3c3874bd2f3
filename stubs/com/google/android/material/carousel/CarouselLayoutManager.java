// Stand-in for com.google.android.material.carousel.CarouselLayoutManager (library not available here).
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.KeylineState;
import support.ScrollHelper;

public class CarouselLayoutManager extends ScrollHelper {
    /** The orientation helper: type 1 lays out horizontally, 0 vertically. */
    public KeylineState orientationHelper;
    public RecyclerView recyclerView;
    public int width;
    public int height;
    public boolean rtl;

    public CarouselLayoutManager(int type) {
        orientationHelper = new KeylineState(this, type);
    }

    public boolean isHorizontal() {
        return orientationHelper.orientation == 0;
    }

    public boolean isLayoutRtl() {
        return rtl;
    }

    public int getPaddingTop() {
        return recyclerView.getPaddingTop();
    }

    public int getPaddingLeft() {
        return recyclerView.getPaddingLeft();
    }

    public int getPaddingRight() {
        return recyclerView.getPaddingRight();
    }

    public int getPaddingBottom() {
        return recyclerView.getPaddingBottom();
    }

    /** Drops the keylines and asks the recycler view for a new layout. */
    public void refreshKeylineState() {
        recyclerView.requestLayout();
    }
}
