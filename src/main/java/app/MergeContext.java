package app;

import diff.StateMachine;
import functions.BinaryFunction;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The list being shown (activeQueue), the snapshot a diff is pending against (pendingQueue), and
 * the generation (state) of the latest diff asked for. Changes go to the state machine; commit
 * tells the listeners the previous and the current list.
 */
public final class MergeContext {
    public int state;
    public OpQueue pendingQueue;
    public OpQueue activeQueue;
    public final Anchor anchor = new Anchor();
    public final Recorder recorder = new Recorder(this);
    public final StateMachine output;
    public final CopyOnWriteArrayList<BinaryFunction> listeners = new CopyOnWriteArrayList<>();

    public MergeContext(StateMachine output) {
        this.output = output;
    }

    public StateMachine machine() {
        return output;
    }

    public void commit(OpQueue previous, OpQueue current) {
        for (BinaryFunction listener : listeners) {
            listener.invoke(previous, current);
        }
    }
}
