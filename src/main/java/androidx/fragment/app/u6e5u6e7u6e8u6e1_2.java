package androidx.fragment.app;

import android.view.MenuItem;

/** A menu provider that hands item selections to its host. */
public class u6e5u6e7u6e8u6e1_2 {
    public final Host ۥۣۤۢ;

    public u6e5u6e7u6e8u6e1_2(Host host) {
        this.ۥۣۤۢ = host;
    }

    public interface Host {
        /** Whether the host handled the selected item. */
        boolean ۥۧ۟ۤ(MenuItem item);
    }
}
