/*
 * Runs the body once per collection through a CallContinuation frame whose label records the step.
 * Label 0 starts the body; label 1 means the body has already run, so only its result is checked.
 */
package flows;

import app.db2.CallContinuation;
import continuations.ContinuationImpl;
import functions.BinaryFunction;
import intrinsics.SuspendState;
import runtime.RuntimeHelpers;
import streams.StreamCollector;
import units.UnitValue;

/** A stream stage: collecting runs its body, body.invoke(collector, frame), which emits into the collector. */
public final class FlowStage {
    public final BinaryFunction body;

    public FlowStage(BinaryFunction body) {
        this.body = body;
    }

    /** Unit once the body is done, or the suspended marker while it is suspended. */
    public Object collect(StreamCollector collector, ContinuationImpl completion) {
        CallContinuation frame;
        // A CallContinuation whose label has the sign bit set is reused, with that bit cleared, so
        // its saved label picks the case; any other completion gets a fresh frame starting at
        // label 0.
        if (completion instanceof CallContinuation && (((CallContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CallContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CallContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                RuntimeHelpers.throwOnFailure(frame.result);
                frame.collector = collector;
                frame.label = 1;
                // The label is set to 1 before invoking, so a frame entered again skips the body.
                if (body.invoke(collector, frame) == SuspendState.SUSPENDED) {
                    return SuspendState.SUSPENDED;
                }
                break;
            case 1:
                RuntimeHelpers.throwOnFailure(frame.result);
                break;
            default:
                // Any label other than 0 or 1 is rejected.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return UnitValue.INSTANCE;
    }
}
