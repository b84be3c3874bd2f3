package menu;

import android.view.MenuItem;

/** Told of a menu's item selections and changes (like MenuBuilder.Callback). */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuChanged(MenuModel menu);
}
