package androidx.activity;

import app.loader.ResourceLoader;

/** A callback of several kinds; kind 3 cancels a ResourceLoader's collection of table changes. */
public final class u6e5u6e4u6e5u6e3_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public u6e5u6e4u6e5u6e3_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ((ResourceLoader) owner).scope.cancel();
    }
}
