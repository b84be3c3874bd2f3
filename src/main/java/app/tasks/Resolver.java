package app.tasks;

import coroutines.ExecutionContext;

public final class Resolver {
    private Resolver() {
    }

    /** The context a new task runs in: the added context joined onto the base (its elements win). */
    public static ExecutionContext resolve(ExecutionContext base, ExecutionContext added, boolean newTask) {
        return base.plus(added);
    }
}
