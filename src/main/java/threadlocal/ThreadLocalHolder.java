package threadlocal;

import app.refs.Ref;
import calls.PendingCall;

/**
 * The reference that attached work swaps its disposable into (ComparisonPredicate.attach) and that
 * CoroutineBody kind 7 reads: the thread state it recorded, the call to run after the work, and the
 * first failure it took.
 */
public class ThreadLocalHolder extends Ref {
    public final PendingCall callback;
    public Throwable failure;

    public ThreadLocalHolder(PendingCall callback) {
        this.callback = callback;
    }

    /** Takes error when no failure was taken before; tells whether it did. */
    public boolean handle(Throwable error) {
        if (failure != null) {
            return false;
        }
        failure = error;
        return true;
    }
}
