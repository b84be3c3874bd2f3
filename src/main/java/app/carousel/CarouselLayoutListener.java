/*
 * Watches a view's layout and, when its width or height changes, posts an ActionRunnable with code
 * 7 and the carousel manager to the view instead of acting inside the callback.
 */
package app.carousel;

import app.ActionRunnable;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager manager;

    public CarouselLayoutListener(CarouselLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        // Only reacts when the size changed, not on a plain move.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            view.post(new ActionRunnable(7, manager));
        }
    }
}
