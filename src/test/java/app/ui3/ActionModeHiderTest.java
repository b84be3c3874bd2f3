/*
 * Checks ActionModeHider's animation callbacks. Start makes the view visible, and end applies the
 * stored visibility and clears the view's visibilityAnim, unless a cancel came in between. The
 * same hider is reused after a cancel, and a FloatingActionButton target follows the same
 * show-then-apply order.
 */
package app.ui3;

import static org.junit.Assert.*;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionModeHiderTest {
    @Test
    public void animationShowsThenAppliesVisibilityUnlessCancelled() {
        ActionBarContextView view = new ActionBarContextView(RuntimeEnvironment.getApplication());
        view.setVisibility(View.GONE);
        view.visibilityAnim = new Object();
        ActionModeHider hider = new ActionModeHider(view);
        hider.visibility = View.INVISIBLE;

        hider.onAnimationStart();
        assertEquals(View.VISIBLE, view.getVisibility());
        // After a cancel, end leaves the view visible and keeps the animation reference.
        hider.onAnimationCancel();
        hider.onAnimationEnd();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotNull(view.visibilityAnim);

        // A new start clears the cancelled state, so this end applies INVISIBLE and drops the
        // reference.
        hider.onAnimationStart();
        hider.onAnimationEnd();
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertNull(view.visibilityAnim);

        FloatingActionButton fab = new FloatingActionButton(RuntimeEnvironment.getApplication());
        fab.setVisibility(View.GONE);
        hider = new ActionModeHider(fab);
        hider.onAnimationStart();
        assertEquals(View.VISIBLE, fab.getVisibility());
        hider.visibility = View.INVISIBLE;
        hider.onAnimationEnd();
        assertEquals(View.INVISIBLE, fab.getVisibility());
    }
}
