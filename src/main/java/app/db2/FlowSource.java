package app.db2;

import continuations.ContinuationImpl;
import driver.Driver;
import functions.FlowCollector;
import runtime.RuntimeHelpers;
import units.UnitValue;

/** A database source: runs blocks on the connections its driver (database) opens by name. */
public final class FlowSource {
    public final Driver database;

    public FlowSource(Driver database) {
        this.database = database;
    }

    /**
     * Runs block on the connection opened by name and closes it (NamedSuspendCall); gives the block's
     * result, or the suspended marker while it is suspended.
     */
    public Object collect(String name, FlowCollector block, ContinuationImpl completion) {
        SuspendingContinuation frame;
        if (completion instanceof SuspendingContinuation && (((SuspendingContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) completion;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(this, completion);
        }
        switch (frame.state) {
            case 0:
                RuntimeHelpers.throwOnFailure(frame.result);
                frame.state = 1;
                return new NamedSuspendCall(this, name, block, frame).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                RuntimeHelpers.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
