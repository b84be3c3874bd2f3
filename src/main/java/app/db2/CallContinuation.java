/*
 * Keeps the state of a suspended collect call on a FlowStage: invokeSuspend stores the resumed
 * value in result, sets the sign bit of label, then calls owner.collect with a null collector and
 * this object.
 */
package app.db2;

import continuations.ContinuationImpl;
import flows.FlowStage;
import streams.StreamCollector;

// Continuation that re-enters the owner's collect call with itself as completion.
public final class CallContinuation extends ContinuationImpl {
    public final /* synthetic */ FlowStage owner;
    public int label;
    public Object result;
    public StreamCollector collector;

    public CallContinuation(FlowStage flowStage, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit, so label turns negative while its lower bits stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
