package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class KeylineState {
    public final int orientation;
    public int type;
    public CarouselLayoutManager layoutManager;

    public KeylineState(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Type 0 always starts at 0; any other type returns width when the layout is right-to-left, else 0.
     */
    public final int getStartOffset() {
        switch (type) {
            default:
                // For any type other than 0, layoutManager must be non-null.
                CarouselLayoutManager manager = layoutManager;
                return manager.isLayoutRtl() ? manager.width : 0;

            case 0:
                return 0;
        }
    }

    public KeylineState(CarouselLayoutManager manager, int type) {
        // Type 1 gets orientation 0, every other type orientation 1.
        this(type == 1 ? 0 : 1);
        this.type = type;
        layoutManager = manager;
    }
}
