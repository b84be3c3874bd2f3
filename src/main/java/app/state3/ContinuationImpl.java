package app.state3;

import app.function.FlowCollector;
import app.media.ConflatedState;
import coroutines.Continuation;

/** A transition collector: the CollectBlock of kind 0, applying its FlowCollector to the state's value. */
public final class ContinuationImpl extends CollectBlock {
    public ContinuationImpl(boolean fresh, ConflatedState state, Continuation completion, FlowCollector collector, int kind) {
        super(fresh, state, completion, collector, kind);
    }
}
