package androidx.fragment.app;

import androidx.activity.Cancellable;
import java.util.concurrent.CopyOnWriteArrayList;
import r2.Reference;

/** A back-press callback: its enabled state, its cancellables and its enabled-changed hook. */
public class OnBackPressedCallback {
    public boolean enabled;
    public final CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public Reference enabledChangedCallback;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }
}
