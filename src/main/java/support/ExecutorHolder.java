package support;

import java.util.concurrent.ExecutorService;

/** The pool that every loader shares, made once under the lock. */
public final class ExecutorHolder {
    public static final Object lock = new Object();
    public static ExecutorService pool;

    private ExecutorHolder() {
    }
}
