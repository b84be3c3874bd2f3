package app.db2;

import continuations.ContinuationImpl;
import functions.BinaryFunction;
import intrinsics.SuspendState;
import results.Results;
import runtime.ConflatedStatus;
import runtime.RuntimeHelpers;

/** Lends its connection to one suspending block at a time; others wait for it. */
public final class ConnectionPool {
    public final FailureHolder connection;

    public ConnectionPool(FailureHolder connection) {
        this.connection = connection;
    }

    /**
     * Takes the connection (waiting while another block holds it), runs block.invoke(connection,
     * frame) with the caller's context as the connection's status, then gives the connection back.
     * Gives the block's result, or the suspended marker while waiting or while the block suspends.
     */
    public Object compute(boolean readOnly, BinaryFunction block, ContinuationImpl completion) {
        CollectContinuation frame;
        if (completion instanceof CollectContinuation && (((CollectContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectContinuation(this, completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                RuntimeHelpers.throwOnFailure(result);
                frame.started = readOnly;
                frame.value = block;
                frame.label = 1;
                if (connection.collect(frame) == SuspendState.SUSPENDED) {
                    return SuspendState.SUSPENDED;
                }
                // fall through: the connection is free and taken
            case 1:
                RuntimeHelpers.throwOnFailure(result);
                frame.status = new ConflatedStatus(frame.getContext());
                connection.status = frame.status;
                frame.label = 2;
                try {
                    result = ((BinaryFunction) frame.value).invoke(connection, frame);
                } catch (Throwable e) {
                    result = Results.createFailure(e);
                }
                if (result == SuspendState.SUSPENDED) {
                    return result;
                }
                break;
            case 2:
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        connection.status = null;
        connection.onNext(null);
        RuntimeHelpers.throwOnFailure(result);
        return result;
    }

    /** Writes the connection and its details. */
    public void appendTo(StringBuilder sb) {
        sb.append('\t').append(connection).append('\n');
        connection.appendDetails(sb);
    }
}
