/*
 * Collector stage that maps each incoming value through transform, stores the result in the shared
 * state, then forwards it to the next action.
 */
package app.coroutine;

import app.coroutines.SuspendAction;
import app.db.BlockingFunction;
import app.media.ConflatedState;
import coroutines.Continuation;

/** Hands each value, transformed, on to the action, keeping the latest as the shared state's value. */
public final class TransformingCollector implements SuspendAction {
    public final SuspendAction action;
    public final ConflatedState state;
    public final BlockingFunction transform;

    public TransformingCollector(SuspendAction action, ConflatedState state, BlockingFunction transform) {
        this.action = action;
        this.state = state;
        this.transform = transform;
    }

    @Override
    public Object invoke(Object value, Continuation continuation) {
        Object transformed = transform.apply(value);
        // Stored before forwarding, so the state holds this value even if action suspends or
        // throws.
        state.value = transformed;
        return action.invoke(transformed, continuation);
    }
}
