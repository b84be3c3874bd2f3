// Stand-in for androidx.appcompat.widget.ActionMenuView (library not available here).
package androidx.appcompat.widget;

import menu.MenuCallback;
import widget.ItemClickListener;

public class ActionMenuView {
    public ItemClickListener onMenuItemClickListener;
    public MenuCallback menuBuilderCallback;
}
