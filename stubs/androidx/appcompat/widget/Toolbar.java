// Stand-in for androidx.appcompat.widget.Toolbar (library not available here).
package androidx.appcompat.widget;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import widget.MenuItemClickListener;

public class Toolbar {
    public MenuItemClickListener onMenuItemClickListener;
    public final MenuHost menuHostHelper = new MenuHost();

    /** Stand-in for androidx.core.view.MenuHostHelper: its menu providers. */
    public static final class MenuHost {
        public final List listeners = new CopyOnWriteArrayList();
    }
}
