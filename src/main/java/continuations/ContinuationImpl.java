/*
 * Frames chained through completion form a call stack, and resumeWith unwinds that stack in a loop
 * instead of recursing, so a deep chain does not grow the Java stack.
 */
package continuations;

import coroutines.Continuation;
import coroutines.ExecutionContext;
import intrinsics.SuspendState;
import results.Results;

/**
 * A suspending body's frame: resuming it runs invokeSuspend, and a result that is not the suspended
 * marker (or the failure it threw) goes on to the completion.
 */
public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public ExecutionContext getContext() {
        // A frame with no completion reports the empty context.
        return completion != null ? completion.getContext() : ExecutionContext.EMPTY;
    }

    @Override
    public final void resumeWith(Object result) {
        ContinuationImpl current = this;
        Object param = result;
        // Each pass runs one frame, and its outcome becomes the next frame's parameter. For
        // example, with frame A whose completion is a ContinuationImpl B, and B's completion a
        // plain Continuation C: A's result feeds B, B's result goes to C.resumeWith, and then the
        // loop ends.
        while (true) {
            Continuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == SuspendState.SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = Results.createFailure(e);
            }
            if (next instanceof ContinuationImpl) {
                current = (ContinuationImpl) next;
                param = outcome;
            } else {
                // A null completion drops the outcome.
                if (next != null) {
                    next.resumeWith(outcome);
                }
                return;
            }
        }
    }
}
