/*
 * Frame for ContentInfoWrapper.runState: each resume stores the incoming result, ORs the sign bit
 * into label, and calls runState again with null and this frame, returning whatever runState
 * returns.
 */
package collect;

import compat.ContentInfoWrapper;
import continuations.ContinuationImpl;

/** The frame of ContentInfoWrapper.runState: resuming it runs runState again. */
public final class CollectContinuation extends ContinuationImpl {
    public final ContentInfoWrapper owner;
    public Object result;
    public int label;

    public CollectContinuation(ContentInfoWrapper owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.runState(null, this);
    }
}
