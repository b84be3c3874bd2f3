package androidx.activity;

import app.loader.ResourceLoader;

/** A callback of several kinds; kind 3 cancels a ResourceLoader's collection of table changes. */
public final class CancelCallback implements Runnable {
    public final int kind;
    public final Object owner;

    public CancelCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ((ResourceLoader) owner).scope.cancel();
    }
}
