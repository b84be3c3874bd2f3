package threadcontext;

import threadlocal.ThreadLocalHolder;
import threadstate.ThreadLocalState;

public final class ThreadContext {
    /** No thread state recorded. */
    public static final ThreadLocalState NULL = new ThreadLocalState(null);

    private ThreadContext() {
    }

    /** Clears the thread state that holder recorded. */
    public static void restore(ThreadLocalHolder holder) {
        holder.set(NULL);
    }
}
