/*
 * Holds the suspension state of EntrySync.load. On resumption it records the incoming result,
 * marks the call as resumed and calls load again with itself, so load can carry on from its saved
 * label and fields.
 */
package app.db;

import app.ResolverBase;

public final class SuspendContinuation extends i2.CheckedContinuation {
    public Object result;
    public int label;
    public q2.Function1 collector;
    public final EntrySync owner;
    public ResolverBase scope;
    public int index;
    public int count;

    @Override
    public final Object invokeSuspendChecked(final Object result) throws Exception {
        // The result is stored before load is re-entered so that load can read it from this
        // object.
        this.result = result;
        // The top bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }

    public SuspendContinuation(final EntrySync owner, final i2.CheckedContinuation continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }
}
