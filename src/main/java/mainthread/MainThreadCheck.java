/*
 * Reports whether the calling thread's looper is Android's main looper.
 */
package mainthread;

import android.os.Looper;

public final class MainThreadCheck {
    private MainThreadCheck() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
