package app.media;

import app.Loader;
import coroutines.Continuation;
import e3.Scope;
import functions.BinaryFunction;

/**
 * State that its users share: the database connection that the daos query, the component whose
 * context loaders run on, the media scope and session, and a conflated value that collectors see.
 */
public class ConflatedState {
    /** The database connection that the daos and queries run on. */
    public Object connection;
    /** The component that loaders launch on (an AppComponent). */
    public Object component;
    public Scope scope;
    public Session session;
    public final ThreadLocal<Object> local = new ThreadLocal<Object>();
    public final Holder holder = new Holder();
    public volatile Object value;
    public volatile boolean ready;

    /** What holds the media loader of this state. */
    public static final class Holder {
        public Loader loader;
    }

    public Holder getHolder() {
        return holder;
    }

    public Object component() {
        return component;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean hasValue() {
        return value != null;
    }

    /** Hands the current value to the collector. */
    public Object process(boolean shared, BinaryFunction collector, Continuation continuation) {
        return collector.invoke(value, continuation);
    }

    /** Runs block with this state as its receiver and gives back what it returns. */
    public Object collect(boolean shared, BinaryFunction block, Continuation continuation) {
        return block.invoke(this, continuation);
    }

    /** The table change tracking of the database. */
    public media.Dispatcher tracker;

    public media.Dispatcher resolve() {
        return tracker;
    }
}
