/*
 * Creates threads named with a fixed decoded prefix followed by a counter that rises by one for
 * each thread.
 */
package app.db;

import java.util.concurrent.ThreadFactory;

import strings.StringDecoder;

public final class NumberedThreadFactory implements ThreadFactory {
    public int counter;

    @Override
    public final Thread newThread(final Runnable runnable) {
        // Post-increment gives the current count to this thread and then advances it, so threads
        // are numbered 0, 1, 2 and so on.
        return new Thread(runnable, StringDecoder.decode(5405164696792210301L) + counter++);
    }

    static {
        StringDecoder.decode(5405164675317373821L);
    }
}
