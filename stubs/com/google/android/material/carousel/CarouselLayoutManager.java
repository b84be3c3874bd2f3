// Stand-in for com.google.android.material.carousel.CarouselLayoutManager (library not available here).
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.KeylineState;
import support.ScrollHelper;

public class CarouselLayoutManager extends ScrollHelper {
    public static int ۦ۟۟ۥ;

    /** The orientation helper: type 1 lays out horizontally, 0 vertically. */
    public KeylineState ۥۧۢۤ;
    public RecyclerView recyclerView;
    public int width;
    public int height;
    public boolean rtl;

    public CarouselLayoutManager(int type) {
        ۥۧۢۤ = new KeylineState(this, type);
    }

    /** isHorizontal(). */
    public boolean D() {
        return ۥۧۢۤ.orientation == 0;
    }

    /** isLayoutRtl(). */
    public boolean E() {
        return rtl;
    }

    /** getPaddingTop(). */
    public int ۥۢ۠ۧ() {
        return recyclerView.getPaddingTop();
    }

    /** getPaddingLeft(). */
    public int ۥۣ۟ۡ() {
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
