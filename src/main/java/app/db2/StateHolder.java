package app.db2;

import continuations.ContinuationImpl;

// Continuation that re-enters the owner's suspending call with itself as completion.
public final class StateHolder extends ContinuationImpl {
    public final /* synthetic */ SuspendingOperation owner;
    public int label;
    public Object result;

    public StateHolder(SuspendingOperation operation, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
