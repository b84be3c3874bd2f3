/*
 * Frame for ResourceLoader.load that holds the pending result and step label between resumptions.
 */
package app.loader;

import continuations.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ResourceLoader resourceLoader;

    public RetryContinuation(ResourceLoader resourceLoader, ContinuationImpl continuation) {
        this.resourceLoader = resourceLoader;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, which load clears; the null request is never read once
        // the label is past 0.
        this.label |= Integer.MIN_VALUE;
        return resourceLoader.load(null, this);
    }
}
