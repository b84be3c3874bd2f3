/*
 * Hands one permit between collectors. collect takes the permit and returns Unit when it is free;
 * otherwise it queues the continuation and returns SUSPENDED. onNext passes the permit straight to
 * the oldest waiter by resuming it, or frees the permit when no one waits.
 */
package signal;

import continuations.ContinuationImpl;
import intrinsics.SuspendState;
import java.util.ArrayDeque;
import units.UnitValue;

/** The one-permit Sink, free at first; waiting collectors get the permit in the order they came. */
public class DefaultSink implements Sink {
    private final ArrayDeque<ContinuationImpl> waiters = new ArrayDeque<>();
    private boolean taken;

    @Override
    public Object collect(ContinuationImpl continuation) {
        synchronized (this) {
            if (!taken) {
                taken = true;
                return UnitValue.INSTANCE;
            }
            waiters.add(continuation);
        }
        return SuspendState.SUSPENDED;
    }

    @Override
    public void onNext(Object value) {
        ContinuationImpl next;
        synchronized (this) {
            if (!taken) {
                throw new IllegalStateException("This sink's permit is not taken");
            }
            next = waiters.poll();
            // taken stays true when a waiter gets the permit, so a collect arriving now cannot
            // slip in ahead of it.
            taken = next != null;
        }
        // The waiter is resumed outside the lock, so its code does not run while this sink's
        // monitor is held.
        if (next != null) {
            next.resumeWith(UnitValue.INSTANCE);
        }
    }
}
