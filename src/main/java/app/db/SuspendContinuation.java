package app.db;

import app.ResolverBase;

public final class SuspendContinuation extends i2.u6e5u6e5u6e4u6e1_2 {
    public Object result;
    public int label;
    public q2.u6e6u6e1u6dfu6e4_2 collector;
    public final EntrySync owner;
    public ResolverBase scope;
    public int index;
    public int count;

    @Override
    public final Object ۥۧ۟ۤ(final Object result) throws Exception {
        this.result = result;
        // 置最高位，标记为恢复调用
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }

    public SuspendContinuation(final EntrySync owner, final i2.u6e5u6e5u6e4u6e1_2 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }
}
