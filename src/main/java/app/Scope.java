package app;

import coroutines.ExecutionContext;
import scope.ScopeHolder;

/** A scope whose bodies run in the given context. */
public final class Scope implements ScopeHolder {
    public final ExecutionContext context;

    public Scope(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public ExecutionContext scope() {
        return context;
    }
}
