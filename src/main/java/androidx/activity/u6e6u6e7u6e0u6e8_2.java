package androidx.activity;

import androidx.fragment.app.u6e6u6e8u6e7u6e7_2;
import java.util.ArrayDeque;

/** Owner of back-press callbacks: the callbacks, the one in progress, and whether any is enabled. */
public final class u6e6u6e7u6e0u6e8_2 {
    public final ArrayDeque<u6e6u6e8u6e7u6e7_2> ۦ۟ۦۥ = new ArrayDeque<>();
    public u6e6u6e8u6e7u6e7_2 ۥۥۤۡ;
    public boolean hasEnabledCallbacks;

    /** Brings hasEnabledCallbacks up to date with the callbacks' enabled states. */
    public void ۥۤۥۣ() {
        boolean any = false;
        for (u6e6u6e8u6e7u6e7_2 callback : ۦ۟ۦۥ) {
            any |= callback.enabled;
        }
        hasEnabledCallbacks = any;
    }
}
