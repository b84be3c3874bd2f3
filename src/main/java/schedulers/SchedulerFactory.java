/*
 * Wraps an executor in a Scheduler that hands every scheduled runnable to it.
 */
package schedulers;

import java.util.concurrent.Executor;
import scheduling.Scheduler;

public final class SchedulerFactory {
    private SchedulerFactory() {
    }

    public static Scheduler from(Executor executor) {
        return new Scheduler(executor);
    }
}
