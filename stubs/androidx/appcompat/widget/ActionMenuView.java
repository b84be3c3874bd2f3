// Stand-in for androidx.appcompat.widget.ActionMenuView (library not available here).
package androidx.appcompat.widget;

import menu.MenuCallback;
import widget.ItemClickListener;

public class ActionMenuView {
    /** The item click listener. */
    public ItemClickListener onMenuItemClickListener;
    /** The menu builder callback. */
    public MenuCallback menuBuilderCallback;
}
