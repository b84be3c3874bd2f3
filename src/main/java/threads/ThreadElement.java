package threads;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import runtime.RuntimeHelpers;

/** A context element that carries value for the thread-local local while a body runs in its context. */
public final class ThreadElement implements ContextElement {
    public static final ContextKey KEY = new ContextKey();
    public final Object value;
    public final ThreadLocal local;

    public ThreadElement(Object value, ThreadLocal local) {
        this.value = value;
        this.local = local;
    }

    @Override
    public ContextKey getKey() {
        return KEY;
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
