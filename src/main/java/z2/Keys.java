package z2;

import coroutines.ContextKey;

public final class Keys {
    /** The key of a scope's {@link Handle}. */
    public static final ContextKey KEY = new ContextKey();
}
