/*
 * Frame-based state machine: the first call to run creates a StateHolder and passes it to the
 * body, and a later call with that frame marked as resumed returns the frame's stored result.
 */
package app.db2;

import continuations.ContinuationImpl;
import functions.FlowCollector;
import intrinsics.SuspendState;
import runtime.RuntimeHelpers;

/** A suspending body (body.apply(continuation)) that run starts, and its frame resumes. */
public final class SuspendingOperation {
    public final FlowCollector body;

    public SuspendingOperation(FlowCollector body) {
        this.body = body;
    }

    /** The body's result, or the suspended marker while it is suspended. */
    public Object run(ContinuationImpl completion) {
        StateHolder frame;
        // A set top bit on the label marks the frame being resumed; subtracting MIN_VALUE restores
        // the plain label (MIN_VALUE + 1 becomes 1).
        if (completion instanceof StateHolder && (((StateHolder) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (StateHolder) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StateHolder(this, completion);
        }
        switch (frame.label) {
            case 0:
                RuntimeHelpers.throwOnFailure(frame.result);
                // The label is advanced before body runs, so a resume through this frame takes
                // case 1 instead of running the body again.
                frame.label = 1;
                return body.apply(frame);
            case 1:
                RuntimeHelpers.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
