package app.loader;

import app.CoroutineBody;
import app.LoadRequest;
import coroutines.Continuation;
import functions.BinaryFunction;

/** The first load of a ResourceLoader: on a read connection, counts the items and loads the page. */
public final class LoadTask implements BinaryFunction {
    public final ResourceLoader owner;
    public final LoadRequest request;
    public final Continuation continuation;
    public final int kind;

    public LoadTask(ResourceLoader owner, LoadRequest request, Continuation continuation, int kind) {
        this.owner = owner;
        this.request = request;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return owner.loader.holder.source.useConnection(true, new CoroutineBody(owner, request, null, 8),
                (Continuation) completion);
    }
}
