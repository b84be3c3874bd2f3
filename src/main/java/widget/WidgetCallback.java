package widget;

/** Told as a gesture starts, moves on and ends. */
public interface WidgetCallback {
    void onStart(int state);

    void onProgress(int state, float progress);

    void onDismiss(int state);
}
