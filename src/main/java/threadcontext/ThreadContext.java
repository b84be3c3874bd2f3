package threadcontext;

import app.disposables.Node;
import app.disposal.Sentinel;
import threadlocal.ThreadLocalHolder;
import threadstate.ThreadLocalState;

/** The end state of attached work's reference. */
public final class ThreadContext {
    /** The reference is disposed for good. */
    public static final ThreadLocalState NULL = Sentinel.DISPOSED;

    private ThreadContext() {
    }

    /** Disposes the reference: it ends as NULL and the resource it held is disposed. */
    public static void restore(ThreadLocalHolder holder) {
        Object previous = holder.getAndSet(NULL);
        if (previous != null && previous != NULL) {
            ((Node) previous).dispose();
        }
    }
}
