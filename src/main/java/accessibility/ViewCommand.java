package accessibility;

import android.view.View;

/** An accessibility action run on a view (like AccessibilityViewCommand). */
public interface ViewCommand {
    boolean onSwipe(View view);
}
