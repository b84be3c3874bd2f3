package channels;

import coroutines.ExecutionContext;
import functions.BinaryFunction;
import jobs.ValueMode;
import scope.ScopeHolder;

public final class FlowHelper {
    private FlowHelper() {
    }

    /** Runs block with a new channel to send into, and gives the channel with what it sent. */
    public static Receiver collect(ScopeHolder scope, ExecutionContext context, int capacity, SlotMode overflow,
            ValueMode start, BinaryFunction block) {
        Receiver channel = new Receiver();
        block.invoke(channel, null);
        return channel;
    }
}
