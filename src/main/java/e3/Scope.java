package e3;

import coroutines.ExecutionContext;

/** A scope that work runs in, with its context. */
public final class Scope {
    public final ExecutionContext context;

    public Scope(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return "Scope(context=" + context + ")";
    }
}
