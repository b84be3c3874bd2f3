package app.coroutine;

import app.coroutines.SuspendAction;
import app.flow.FlowState;
import coroutines.Continuation;

/** Sends each value it takes into its producing scope. */
public final class CollectorState implements SuspendAction {
    public final FlowState scope;

    public CollectorState(FlowState scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object value, Continuation continuation) {
        return scope.send(value, continuation);
    }
}
