package appbar;

import android.view.Window;

import widget.MenuItemClickListener;

/** A toolbar's item click listener that hands the item to the action bar's window callback. */
public class ToolbarClickHandler implements MenuItemClickListener {
    public final ActionBar target;

    public ToolbarClickHandler(ActionBar target) {
        this.target = target;
    }

    public static class ActionBar {
        public final Window.Callback target;

        public ActionBar(Window.Callback target) {
            this.target = target;
        }
    }
}
