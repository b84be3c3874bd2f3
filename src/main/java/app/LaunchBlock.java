/*
 * A suspend-lambda body that stores an already-resolved load result into its controller's result
 * field. create copies the captured result, controller and logger into a fresh instance bound to a
 * new completion, and invoke runs that copy at once.
 */
package app;

import continuations.ContinuationBase;
import coroutines.Continuation;
import functions.BinaryFunction;
import results.Results;
import units.UnitValue;

/** Delivers a resolved load result to its controller, on the dispatcher it is launched on. */
public final class LaunchBlock extends ContinuationBase implements BinaryFunction {
    public final LoadResult resolved;
    public final ResolveController controller;
    public final Logger logger;

    public LaunchBlock(LoadResult resolved, ResolveController controller, Logger logger, Continuation completion) {
        super(2, completion);
        this.resolved = resolved;
        this.controller = controller;
        this.logger = logger;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new LaunchBlock(resolved, controller, logger, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LaunchBlock) create((Continuation) completion, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before the assignment, so the controller's result
        // is not overwritten.
        Results.throwOnFailure(result);
        controller.result = resolved;
        return UnitValue.INSTANCE;
    }
}
