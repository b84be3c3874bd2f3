// Stand-in for androidx.appcompat.widget.ActionBarContextView (library not available here).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;

public class ActionBarContextView extends ViewGroup {
    /** The running visibility animation (mVisibilityAnim). */
    public Object visibilityAnim;

    public ActionBarContextView(Context context) {
        super(context);
    }

    /** Makes the view visible as the animation starts. */
    public static void onVisibilityAnimationStart(ActionBarContextView view) {
        view.setVisibility(VISIBLE);
    }

    /** Applies the final visibility. */
    public static void onVisibilityAnimationEnd(ActionBarContextView view, int visibility) {
        view.setVisibility(visibility);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
