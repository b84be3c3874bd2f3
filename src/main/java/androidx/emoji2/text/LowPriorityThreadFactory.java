/*
 * A thread factory that gives every new thread the same name and the lowest scheduling priority,
 * so background work yields to other threads.
 */
package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/** Makes low-priority threads under one name. */
public final class LowPriorityThreadFactory implements ThreadFactory {
    public final String name;

    public LowPriorityThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
