package scope;

/** A scope for work of the given kind, run by its dispatcher. */
public final class TaskScope {
    public final int kind;
    public final Object dispatcher;

    public TaskScope(int kind, Object dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }
}
