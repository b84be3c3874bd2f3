package app.loader;

import app.LoadRequest;
import app.LoadResult;

import continuations.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public LoadResult value;

    public Object result;

    public int label;

    public final ResourceLoader resourceLoader;

    public FetchContinuation(ResourceLoader resourceLoader, ContinuationImpl continuation) {
        this.resourceLoader = resourceLoader;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return resourceLoader.loadAt((LoadRequest) null, 0, this);
    }
}
