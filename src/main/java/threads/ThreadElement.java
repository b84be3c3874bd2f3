package threads;

import coroutines.ContextElement;
import coroutines.ContextKey;

/** A context element that carries value for the thread-local local while a body runs in its context. */
public final class ThreadElement implements ContextElement {
    public static final ContextKey KEY = new ContextKey();
    public final Object value;
    public final ThreadLocal local;

    public ThreadElement(Object value, ThreadLocal local) {
        this.value = value;
        this.local = local;
    }

    @Override
    public ContextKey getKey() {
        return KEY;
    }
}
