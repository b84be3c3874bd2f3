package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/** Makes low-priority threads under one name. */
public final class u6e5u6e4u6e3u6e2_2 implements ThreadFactory {
    public final String name;

    public u6e5u6e4u6e3u6e2_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
