package app.coroutine;

/** What a collector body runs: kind 0 one flow (a SuspendFunction), any other kind an Iterable of flows. */
public final class FlowTask {
    public final int kind;
    public final Object source;

    public FlowTask(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
