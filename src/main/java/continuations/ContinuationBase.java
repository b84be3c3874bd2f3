package continuations;

import coroutines.Continuation;

/** The frame of a suspending lambda of the given arity; create binds a new frame to a completion. */
public abstract class ContinuationBase extends ContinuationImpl {
    public final int arity;

    public ContinuationBase(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Continuation, Object) has not been overridden");
    }
}
