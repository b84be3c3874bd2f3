package app.media;

import app.CoroutineBody;
import coroutines.Continuation;
import intrinsics.SuspendState;
import java.util.HashSet;
import storage.TableStates;

/** A database's observed tables; collecting it brings their change triggers in line with the observers. */
public final class SuspendableFlow {
    public static final SharedScope scope = new SharedScope();
    public final TableStates state;

    public SuspendableFlow(TableStates state) {
        this.state = state;
    }

    /**
     * Syncs the triggers (CoroutineBody kind 4) on a connection that the tables' source lends, then
     * gives the set of tables that changed since the last collection.
     */
    public Object collect(Continuation continuation) {
        Object synced = state.source.useConnection(false, new CoroutineBody(this, null, 4), continuation);
        if (synced == SuspendState.SUSPENDED) {
            return synced;
        }
        return new HashSet<String>(state.takeChanges(continuation));
    }
}
