/*
 * Carries ConnectionPool.compute's state between suspensions, with fields that hold values across
 * suspension points. invokeSuspend stores the incoming result, flags label and calls compute again
 * with false, null and this continuation.
 */
package app.db2;

import common.LruCache;
import continuations.ContinuationImpl;
import runtime.ValueBox;
import runtime.ConflatedStatus;

// Continuation for ConnectionPool.compute.
public final class CollectContinuation extends ContinuationImpl {
    public LruCache cache;
    public Object result;
    public int label;
    public boolean started;
    public final ConnectionPool owner;
    public Object value;
    public ValueBox holder;
    public ValueBox box;
    public Object other;

    public ConflatedStatus status;

    public CollectContinuation(ConnectionPool owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so the low bits of label stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return owner.compute(false, null, this);
    }
}
