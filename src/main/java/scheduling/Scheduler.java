/*
 * Hands each scheduled runnable to the executor given at construction. When it runs, and on which
 * thread, is up to the executor.
 */
package scheduling;

import java.util.concurrent.Executor;

/** Runs scheduled work on its executor. */
public final class Scheduler {
    public final Executor executor;

    public Scheduler(Executor executor) {
        this.executor = executor;
    }

    public void schedule(Runnable runnable) {
        executor.execute(runnable);
    }
}
