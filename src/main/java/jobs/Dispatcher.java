package jobs;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import java.util.ArrayList;
import java.util.Arrays;

/** Where bodies run, as an element of their context under ContextKey.INSTANCE. */
public class Dispatcher implements ContextElement {
    public static final Dispatcher INSTANCE = new Dispatcher();

    @Override
    public ContextKey getKey() {
        return ContextKey.INSTANCE;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return key == ContextKey.INSTANCE ? this : null;
    }

    @Override
    public Object fold(Object initial, functions.Continuation op) {
        return op.invoke(initial, this);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return new ExecutionContext.Combined(new ArrayList<ContextElement>(Arrays.asList(this))).plus(context);
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return key == ContextKey.INSTANCE ? ExecutionContext.EMPTY : this;
    }

    // Added by H3 for app.ClearCacheAction: the listeners told of the states dispatched here.
    public final app.ListenerRegistry listeners = new app.ListenerRegistry();

    /** Tells the live listeners of the state under key, through app.Dispatch (kind 1). */
    public void dispatch(app.Key key, app.Event state) {
        new app.Dispatch(listeners, key, state, null).invoke(null, null);
    }
}
