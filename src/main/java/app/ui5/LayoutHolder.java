/*
 * Holds one LinearLayout reference in a final public field.
 */
package app.ui5;

import android.widget.LinearLayout;

public final class LayoutHolder {
    public final LinearLayout layout;

    public LayoutHolder(final LinearLayout layout) {
        this.layout = layout;
    }
}
