/*
 * Executor that passes every task to a ThreadPoolExecutor assigned to threadPool after
 * construction.
 */
package app.db;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PooledExecutor implements Executor {
    public static final TimeUnit KEEP_ALIVE_UNIT;
    public ThreadPoolExecutor threadPool;

    @Override
    public final void execute(Runnable runnable) {
        // Throws NullPointerException if threadPool was never assigned.
        this.threadPool.execute(runnable);
    }

    static {
        KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    }
}
