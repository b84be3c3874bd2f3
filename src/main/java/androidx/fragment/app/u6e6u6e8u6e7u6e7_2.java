package androidx.fragment.app;

import androidx.activity.Cancellable;
import java.util.concurrent.CopyOnWriteArrayList;
import r2.Reference;

/** A back-press callback: its enabled state, its cancellables and its enabled-changed hook. */
public class u6e6u6e8u6e7u6e7_2 {
    public boolean enabled;
    public final CopyOnWriteArrayList<Cancellable> ۦ۟ۦۥ = new CopyOnWriteArrayList<>();
    public Reference ۥۥۤۡ;

    public u6e6u6e8u6e7u6e7_2(boolean enabled) {
        this.enabled = enabled;
    }
}
