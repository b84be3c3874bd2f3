package viewcompat;

import java.util.WeakHashMap;

public final class ViewHelper {
    private ViewHelper() {
    }

    /** The property animators made per view, made when first needed. */
    public static WeakHashMap viewPropertyAnimators;
}
