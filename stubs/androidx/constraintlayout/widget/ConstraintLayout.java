// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (library not available here).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing, so children are never positioned, unlike the library's ConstraintLayout,
     * which places them by their constraints.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
