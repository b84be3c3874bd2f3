package menu;

import android.view.MenuItem;

/** A menu item of the app's own menus, shown to the platform through a Wrapper. */
public interface Item extends MenuItem {
}
