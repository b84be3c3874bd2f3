/*
 * A single element acts as a one-element context: get, fold, plus and minusKey are default methods
 * that all delegate to RuntimeHelpers with this element, so an implementer only has to supply
 * getKey.
 */
package coroutines;

import runtime.RuntimeHelpers;

/** One element of an {@link ExecutionContext}: a context of itself alone, under its key. */
public interface ContextElement extends ExecutionContext {
    ContextKey getKey();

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
