package app;

import functions.Provider;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Takes the results of loads: values are delivered, errors published to its registry, and
 * completion signalled on its state. As a Provider it gives a fresh source to load from.
 */
public abstract class Owner implements Provider {
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final ListenerRegistry errors = new ListenerRegistry();
    public final StateHolder completion = new StateHolder(CollectorState.IDLE, null);

    public abstract void deliver(Key key, SuccessResult result);
}
