package widget;

import android.view.MenuItem;

import menu.MenuEntry;
import menu.MenuModel;

/** Told when the pointer enters and leaves a menu's items (like MenuItemHoverListener). */
public interface HoverListener {
    void enqueue(MenuModel menu, MenuEntry item);

    void cancelPending(MenuModel menu, MenuItem item);
}
