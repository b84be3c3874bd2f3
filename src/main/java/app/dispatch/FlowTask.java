package app.dispatch;

import app.tasks.Dispatcher;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The default dispatcher: runs work on a shared pool of daemon threads. */
public final class FlowTask extends Dispatcher {
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "default-dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
