package scope;

import coroutines.ExecutionContext;

/** What runs work: it holds the context that launched bodies take. */
public interface ScopeHolder {
    ExecutionContext scope();

    default ExecutionContext getCoroutineContext() {
        return scope();
    }

    default ExecutionContext getKeys() {
        return scope();
    }
}
