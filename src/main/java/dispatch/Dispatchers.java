package dispatch;

import android.os.Handler;
import android.os.Looper;
import app.tasks.Dispatcher;

/** A dispatcher that runs work on the main thread. */
public final class Dispatchers extends Dispatcher {
    /** The main-thread dispatcher, on Android's main looper. */
    public static final Dispatchers MAIN = new Dispatchers();

    @Override
    public void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
