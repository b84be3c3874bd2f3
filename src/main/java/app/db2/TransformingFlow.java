/*
 * Invokes a wrapped suspend function with a TransformingCollector that bundles the caller's
 * action, the shared state and the transform, in place of the bare action. The suspension marker
 * passes back unchanged so the caller suspends as well.
 */
package app.db2;

import app.coroutine.TransformingCollector;
import app.coroutines.SuspendAction;
import app.coroutines.SuspendFunction;
import app.db.BlockingFunction;
import app.media.ConflatedState;
import coroutines.Continuation;
import intrinsics.SuspendState;
import units.UnitValue;

public final class TransformingFlow implements SuspendFunction {
    public final SuspendFunction function;
    public final ConflatedState state;
    public final BlockingFunction transform;

    public TransformingFlow(SuspendFunction function, ConflatedState state, BlockingFunction transform) {
        this.function = function;
        this.state = state;
        this.transform = transform;
    }

    @Override
    public final Object invoke(SuspendAction action, Continuation continuation) {
        TransformingCollector collector = new TransformingCollector(action, state, transform);
        Object invoke = function.invoke(collector, continuation);
        // Any result other than COROUTINE_SUSPENDED is discarded and replaced by
        // UnitValue.INSTANCE.
        if (invoke == SuspendState.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return UnitValue.INSTANCE;
    }
}
