package views;

import java.util.WeakHashMap;

public final class ViewCompat {
    /** Animators per view, created when first needed. */
    public static WeakHashMap sMap;

    private ViewCompat() {
    }
}
