package coroutines;

import runtime.RuntimeHelpers;

/** The context element under the dispatcher key ({@link ContextKey#INSTANCE}). */
public interface Interceptor extends ContextElement {
    @Override
    default ContextKey getKey() {
        return ContextKey.INSTANCE;
    }

    @Override
    default ContextElement get(ContextKey key) {
        return RuntimeHelpers.getElement(this, key);
    }

    @Override
    default Object fold(Object initial, functions.Continuation op) {
        return RuntimeHelpers.foldElement(this, initial, op);
    }

    @Override
    default ExecutionContext plus(ExecutionContext context) {
        return RuntimeHelpers.plusContext(this, context);
    }

    @Override
    default ExecutionContext minusKey(ContextKey key) {
        return RuntimeHelpers.minusElementKey(this, key);
    }
}
