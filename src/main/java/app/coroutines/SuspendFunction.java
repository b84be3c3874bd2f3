package app.coroutines;

import coroutines.Continuation;

/** A flow: invoking it hands each of its values to the action; returns the suspended marker when it suspends. */
public interface SuspendFunction {
    Object invoke(SuspendAction action, Continuation continuation);
}
