package jobs;

import coroutines.Interceptor;

/** Where bodies run, as an element of their context under ContextKey.INSTANCE. */
public class Dispatcher implements Interceptor {
    public static final Dispatcher INSTANCE = new Dispatcher();

    /** The listeners told of the states dispatched here (app.ClearCacheAction). */
    public final app.ListenerRegistry listeners = new app.ListenerRegistry();

    /** Tells the live listeners of the state under key, through app.Dispatch (kind 1). */
    public void dispatch(app.Key key, app.Event state) {
        new app.Dispatch(listeners, key, state, null).invoke(null, null);
    }
}
