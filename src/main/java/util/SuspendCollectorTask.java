package util;

import app.coroutines.SuspendAction;
import channels.Receiver;
import coroutines.Continuation;
import intrinsics.SuspendState;
import units.UnitValue;

public final class SuspendCollectorTask {
    private SuspendCollectorTask() {
    }

    /** Hands each value of channel to action, in order; consume empties the channel as it goes. */
    public static Object run(SuspendAction action, Receiver channel, boolean consume, Continuation continuation) {
        for (Object value : new java.util.ArrayList<>(channel.values)) {
            if (consume) {
                channel.values.remove(0);
            }
            if (action.invoke(value, continuation) == SuspendState.SUSPENDED) {
                return SuspendState.SUSPENDED;
            }
        }
        return UnitValue.INSTANCE;
    }
}
