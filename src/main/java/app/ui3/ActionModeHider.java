/*
 * Animation listener that makes its view visible when an animation starts and applies the stored
 * visibility when it ends, unless it was cancelled. For an ActionBarContextView, it passes both
 * events to that class's static hooks and clears its visibilityAnim field before the end hook
 * runs.
 */
package app.ui3;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.anim.AnimationListener;

/**
 * Animation listener that applies the stored visibility to its view (an ActionBarContextView or a FloatingActionButton) when the animation ends without being cancelled.
 */
public final class ActionModeHider implements AnimationListener {

    public final View view;
    /**
     * Applied on end; the ActionBarContextView constructor leaves it at 0, which equals
     * View.VISIBLE.
     */
    public int visibility;
    /**
     * Set by cancel so the end callback that follows is skipped.
     */
    public boolean suppressed;

    public ActionModeHider(FloatingActionButton fab) {
        suppressed = false;
        visibility = View.VISIBLE;
        view = fab;
    }

    public ActionModeHider(ActionBarContextView abcv) {
        view = abcv;
        suppressed = false;
    }

    @Override
    public void onAnimationEnd() {
        if (suppressed) {
            return;
        }
        if (!(view instanceof ActionBarContextView)) {
            view.setVisibility(visibility);
            return;
        }
        ((ActionBarContextView) view).visibilityAnim = null;
        ActionBarContextView.onVisibilityAnimationEnd((ActionBarContextView) view, visibility);
    }

    @Override
    public void onAnimationStart() {
        if (view instanceof ActionBarContextView) {
            ActionBarContextView.onVisibilityAnimationStart((ActionBarContextView) view);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Cleared on every start, so a cancel from an earlier run does not skip this run's end.
        suppressed = false;
    }

    @Override
    public void onAnimationCancel() {
        suppressed = true;
    }
}
