package app.tasks;

import continuations.ContinuationBase;
import coroutines.ExecutionContext;

/** Launched work that waits, not started, holding its body. */
public final class LazyTask extends ScopedTask {
    public final ContinuationBase block;

    public LazyTask(ExecutionContext context, ContinuationBase block) {
        super(context, false);
        this.block = block;
    }
}
