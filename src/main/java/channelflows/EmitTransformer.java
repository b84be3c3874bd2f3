package channelflows;

import coroutines.Continuation;
import functions.BinaryFunction;
import storage.ConnectionSource;

/**
 * A body of several kinds: kind 9 runs a block on a connection of a ConnectionSource; kind 0 runs a
 * collector's body in the scope it is invoked with.
 */
public final class EmitTransformer implements BinaryFunction {
    public final Object first;
    public final Object second;
    public final Continuation continuation;
    public final int kind;

    public EmitTransformer(Object first, Object second, Continuation continuation, int kind) {
        this.first = first;
        this.second = second;
        this.continuation = continuation;
        this.kind = kind;
    }

    public EmitTransformer(Object first, Continuation continuation, int kind) {
        this(first, null, continuation, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        if (kind == 9) {
            return ((ConnectionSource) first).useConnection(false, (BinaryFunction) second, (Continuation) completion);
        }
        return ((BinaryFunction) first).invoke(scope, completion);
    }
}
