/*
 * Frame for ResourceLoader.loadAt that keeps the pending result, the step label and the fetched
 * LoadResult across suspensions.
 */
package app.loader;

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
        // The sign bit marks a resumption, so loadAt reuses this frame instead of wrapping a new
        // one.
        this.label |= Integer.MIN_VALUE;
        return resourceLoader.loadAt(null, 0, this);
    }
}
