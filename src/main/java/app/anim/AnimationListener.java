package app.anim;

/** Hears the start, end and cancellation of a view animation. */
public interface AnimationListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
