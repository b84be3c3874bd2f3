/*
 * Keeps FlowSource.collect's state across suspensions. invokeSuspend saves the result, sets the
 * sign bit of state and calls collect again with null arguments and this continuation.
 */
package app.db2;

import continuations.ContinuationImpl;

// Continuation for FlowSource.collect.
public final class SuspendingContinuation extends ContinuationImpl {
    public int spilledInt;
    public Object result;
    public int state;
    public final FlowSource source;

    public SuspendingContinuation(FlowSource source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return source.collect(null, null, this);
    }
}
