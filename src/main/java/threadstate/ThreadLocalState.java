package threadstate;

/**
 * What attached work holds in its reference (CoroutineBody kind 7): a disposable resource
 * (app.disposables.Node), or ThreadContext.NULL once it is disposed for good.
 */
public interface ThreadLocalState {
}
