package app.media;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;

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

    @Override
    public ContextElement get(ContextKey key) {
        return key == KEY ? this : null;
    }

    @Override
    public Object fold(Object initial, functions.Continuation op) {
        return op.invoke(initial, this);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return new ExecutionContext.Combined(new java.util.ArrayList<ContextElement>(java.util.List.of(this))).plus(context);
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return key == KEY ? ExecutionContext.EMPTY : this;
    }
}
