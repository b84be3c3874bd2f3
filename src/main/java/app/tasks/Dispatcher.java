package app.tasks;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import runtime.RuntimeHelpers;
import java.util.concurrent.Executor;

/** A context's interceptor: the element under the interceptor key that runs work where it belongs. */
public abstract class Dispatcher implements ContextElement, Executor {
    @Override
    public ContextKey getKey() {
        return ContextKey.INSTANCE;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return RuntimeHelpers.getElement(this, key);
    }

    @Override
    public Object fold(Object initial, functions.Continuation op) {
        return RuntimeHelpers.foldElement(this, initial, op);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return RuntimeHelpers.plusContext(this, context);
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return RuntimeHelpers.minusElementKey(this, key);
    }
}
