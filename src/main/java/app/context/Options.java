package app.context;

import coroutines.ExecutionContext;

public final class Options {
    private Options() {
    }

    /** The context of no elements. */
    public static final ExecutionContext EMPTY = ExecutionContext.EMPTY;
}
