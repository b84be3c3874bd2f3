package app.media;

import coroutines.ContextElement;
import coroutines.ContextKey;

/** The context element that carries the dispatcher a body was started on, under {@link #KEY}. */
public final class KeyHolder implements ContextElement {
    public static final ContextKey KEY = new ContextKey();
    public final Object dispatcher;

    public KeyHolder(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public ContextKey getKey() {
        return KEY;
    }
}
