package compat;

import java.util.concurrent.Executor;

/** Where list work runs (executor) and what compares items (scheduler). */
public final class ExecutorConfig {
    public final Executor executor;
    public final Object scheduler;
    public final int flags;
    public final boolean mainThread;

    public ExecutorConfig(Executor executor, Object scheduler, int flags, boolean mainThread) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.flags = flags;
        this.mainThread = mainThread;
    }
}
