package app.context;

import coroutines.ContextKey;

public final class Key {
    private Key() {
    }

    /** The key of a context's interceptor (its dispatcher). */
    public static final ContextKey INTERCEPTOR = ContextKey.INSTANCE;
}
