/*
 * Continuation frame that keeps EntrySync.load's saved locals between suspensions; invokeSuspend
 * records the resumed result and calls load again with this frame.
 */
package app.db;

import app.ResolverBase;
import app.function.FlowCollector;
import continuations.ContinuationImpl;

/** The frame of EntrySync.load: resuming re-enters load with this frame, the sign bit of label set. */
public final class LoadContinuation extends ContinuationImpl {
    public final EntrySync owner;
    public Object result;
    public int label;
    public FlowCollector collector;
    public ResolverBase resolver;
    public int count;
    public int timeout;

    public LoadContinuation(EntrySync owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit tells load that this frame is being resumed and not passed in as a new
        // caller's completion.
        this.label |= Integer.MIN_VALUE;
        try {
            return owner.load(null, null, this);
        } catch (Exception e) {
            throw LoadContinuation.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Casting to a type variable lets checked exceptions pass through unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
