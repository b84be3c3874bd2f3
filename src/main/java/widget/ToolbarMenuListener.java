package widget;

import androidx.appcompat.widget.Toolbar;

/** The action menu view's item click listener that a toolbar sets. */
public class ToolbarMenuListener implements ItemClickListener {
    public final Toolbar toolbar;

    public ToolbarMenuListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
