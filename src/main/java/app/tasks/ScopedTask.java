package app.tasks;

import app.media.FlowLauncher;
import continuations.ContinuationBase;
import coroutines.Continuation;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import results.Results;
import scope.ScopeHolder;
import units.UnitValue;

/** Launched work: it runs a body in its context, with itself as the body's scope and completion. */
public class ScopedTask implements Continuation, ScopeHolder {
    public final ExecutionContext context;
    public volatile boolean active;
    public volatile boolean cancelled;
    /** The body's outcome (a value or a Results failure) once it has completed. */
    public volatile Object outcome;

    public ScopedTask(ExecutionContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    /** Starts the body on the context's dispatcher, unless the mode is lazy. */
    public void start(Mode mode, Object receiver, ContinuationBase block) {
        if (mode == Mode.LAZY) {
            return;
        }
        active = true;
        Continuation frame = block.create(this, receiver);
        Runnable step = () -> {
            if (!cancelled) {
                frame.resumeWith(UnitValue.INSTANCE);
            }
        };
        Object interceptor = context.get(ContextKey.INSTANCE);
        if (interceptor instanceof Executor) {
            ((Executor) interceptor).execute(step);
        } else {
            step.run();
        }
    }

    public void cancel() {
        cancelled = true;
        active = false;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }

    @Override
    public ExecutionContext scope() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        outcome = result;
        active = false;
        Throwable error = Results.exceptionOrNull(result);
        if (error != null && !(error instanceof CancellationException)) {
            FlowLauncher.handleCoroutineException(context, error);
        }
    }
}
