package app.state3;

import app.function.FlowCollector;
import app.media.ConflatedState;
import continuations.ContinuationBase;
import coroutines.Continuation;
import flow.ValueCollector;
import functions.BinaryFunction;
import results.Results;
import units.UnitValue;

/**
 * The block a ConflatedState runs with what it hands over: kind 0 (a transition, see
 * {@link ContinuationImpl}) applies its FlowCollector to it; kind 1 invokes its ValueCollector with
 * it, and may suspend. flag is the caller's (shared, or a transition's fresh start).
 */
public class CollectBlock extends ContinuationBase implements BinaryFunction {
    public final boolean flag;
    public final ConflatedState state;
    public final Object collector;
    public final int kind;
    public Object received;
    public int label;

    public CollectBlock(boolean flag, ConflatedState state, Continuation completion, Object collector, int kind) {
        super(2, completion);
        this.flag = flag;
        this.state = state;
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        CollectBlock frame = new CollectBlock(flag, state, completion, collector, kind);
        frame.received = value;
        return frame;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CollectBlock) create((Continuation) completion, value)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        if (label != 0) {
            return result;
        }
        label = 1;
        if (kind == 0) {
            return ((FlowCollector) collector).collect(received);
        }
        return ((ValueCollector) collector).invoke(received, this);
    }
}
