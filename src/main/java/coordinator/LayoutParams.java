package coordinator;

import android.view.ViewGroup;

/** A CoordinatorLayout child's layout params: margins, gravity and behavior. */
public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;
    public Behavior behavior;

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
