package media;

import app.media.SuspendableFlow;
import flows.ChangeStream;
import storage.TableStates;

/** A database's table change tracking: streams of the changes and the refresh that finds them. */
public final class Dispatcher {
    public final SuspendableFlow flow;
    public final TableStates tracker;
    public Runnable beforeRefresh;
    public Runnable afterRefresh;

    public Dispatcher(SuspendableFlow flow) {
        this.flow = flow;
        this.tracker = flow.state;
    }

    /** The changes of the tables names (emitInitial: also one at once, of all of them). */
    public ChangeStream wrap(String[] names, boolean emitInitial) {
        return new ChangeStream(this, names, emitInitial);
    }
}
