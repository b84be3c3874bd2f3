package app;

import java.util.ArrayList;

/**
 * Whether a source has been invalidated (enabled), and the callbacks to run once it is. A callback
 * observed after that runs at once.
 */
public final class StateHolder {
    public final CollectorState mode;
    public final Callback check;
    public final ArrayList<Runnable> callbacks = new ArrayList<>();
    public volatile boolean enabled;

    public StateHolder(CollectorState mode, Callback check) {
        this.mode = mode;
        this.check = check;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void observe(Runnable callback) {
        synchronized (this) {
            if (!enabled) {
                callbacks.add(callback);
                return;
            }
        }
        callback.run();
    }

    public synchronized void remove(Runnable callback) {
        callbacks.remove(callback);
    }

    /** Marks the state invalid and runs the waiting callbacks once; false if it already was. */
    public boolean signal() {
        ArrayList<Runnable> waiting;
        synchronized (this) {
            if (enabled) {
                return false;
            }
            enabled = true;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Runnable callback : waiting) {
            callback.run();
        }
        return true;
    }
}
