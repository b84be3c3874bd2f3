package app.widget;

import android.os.Build;

public final class ViewUtils {
    /** Whether the platform is at API level 27 or later. */
    public static final boolean SDK_SUPPORTED = Build.VERSION.SDK_INT >= 27;

    private ViewUtils() {
    }
}
