package z2;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import runtime.RuntimeHelpers;

/** A scope's handle, under {@link Keys#KEY}, holding a value. */
public final class Handle implements ContextElement {
    public Object value;

    public Handle(Object value) {
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public ContextKey getKey() {
        return Keys.KEY;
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
