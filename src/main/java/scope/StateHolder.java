package scope;

import coroutines.Continuation;
import coroutines.ExecutionContext;

/** A continuation that waits for a result and holds it once resumed (a value or a Results failure). */
public final class StateHolder implements Continuation {
    public Object result;

    @Override
    public ExecutionContext getContext() {
        return ExecutionContext.EMPTY;
    }

    @Override
    public void resumeWith(Object result) {
        this.result = result;
    }
}
