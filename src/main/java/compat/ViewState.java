package compat;

/** The state a debug KeyedLock keeps of its key. */
public final class ViewState {
    public final String key;

    public ViewState(String key) {
        this.key = key;
    }
}
