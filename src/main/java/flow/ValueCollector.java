package flow;

import coroutines.Continuation;

/** A suspending block of one value; returns the suspended marker when it suspends. */
public interface ValueCollector {
    Object invoke(Object value, Continuation continuation);
}
