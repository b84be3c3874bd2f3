package androidx.fragment.app;

import android.view.MenuItem;

/** A menu provider that hands item selections to its host. */
public class MenuProvider {
    public final Host host;

    public MenuProvider(Host host) {
        this.host = host;
    }

    public interface Host {
        /** Whether the host handled the selected item. */
        boolean onMenuItemSelected(MenuItem item);
    }
}
