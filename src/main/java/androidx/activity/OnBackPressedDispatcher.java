package androidx.activity;

import androidx.fragment.app.OnBackPressedCallback;
import java.util.ArrayDeque;

/** Owner of back-press callbacks: the callbacks, the one in progress, and whether any is enabled. */
public final class OnBackPressedDispatcher {
    public final ArrayDeque<OnBackPressedCallback> callbacks = new ArrayDeque<>();
    public OnBackPressedCallback inProgressCallback;
    public boolean hasEnabledCallbacks;

    /** Brings hasEnabledCallbacks up to date with the callbacks' enabled states. */
    public void updateEnabledCallbacks() {
        boolean any = false;
        for (OnBackPressedCallback callback : callbacks) {
            any |= callback.enabled;
        }
        hasEnabledCallbacks = any;
    }
}
