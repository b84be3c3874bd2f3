package app.coroutines;

import coroutines.Continuation;

/** Takes the values of a flow, one call each; returns the suspended marker when it suspends. */
public interface SuspendAction {
    Object invoke(Object value, Continuation continuation);
}
