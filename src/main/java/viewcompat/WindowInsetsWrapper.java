/*
 * Wraps platform window insets so that equality and hash follow the wrapped insets, and passes the
 * top system-window inset through.
 */
package viewcompat;

import android.view.WindowInsets;

import java.util.Objects;

/** Window insets (like WindowInsetsCompat); equal when the platform insets are. */
public final class WindowInsetsWrapper {
    public final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals makes two wrappers of null insets equal.
        return other instanceof WindowInsetsWrapper && Objects.equals(insets, ((WindowInsetsWrapper) other).insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(insets);
    }
}
