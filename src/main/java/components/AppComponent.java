package components;

import coroutines.ExecutionContext;
import scope.ScopeHolder;

/** The scope a database's background work runs in, with its context. */
public final class AppComponent implements ScopeHolder {
    public final ExecutionContext context;

    public AppComponent(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public ExecutionContext scope() {
        return context;
    }
}
