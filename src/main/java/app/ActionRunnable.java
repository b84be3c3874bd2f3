package app;

import app.once.OnceRunnable;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * A Runnable whose work is chosen by kind: 0 forces a controller's refresh (its retry), 7 refreshes a
 * carousel's keylines, 8 runs a OnceRunnable's work.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((RefreshController) target).refresh(true);
                return;
            case 7:
                ((CarouselLayoutManager) target).refreshKeylineState();
                return;
            default:
                ((OnceRunnable) target).runOnce();
        }
    }
}
