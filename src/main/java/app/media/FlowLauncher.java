package app.media;

import coroutines.Continuation;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import functions.BinaryFunction;
import intrinsics.SuspendState;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.Supplier;
import jobs.JobBase;
import results.Results;
import scope.ScopeHolder;
import threads.ThreadElement;

/** Starts suspending bodies and runs them in a context; a few helpers of their failures. */
public final class FlowLauncher {
    private FlowLauncher() {
    }

    /** A launched body: active until its frame completes with a value or a failure, or it is cancelled. */
    public static final class LaunchedJob extends JobBase implements jobs.JobHandle, jobs.Scope, Continuation {
        public final ExecutionContext context;
        public volatile boolean cancelled;
        private final List<Runnable> onCompletion = new CopyOnWriteArrayList<>();

        LaunchedJob(ExecutionContext context) {
            this.context = context;
        }

        /** Runs handler once the job completes or is cancelled (at once when it already has). */
        public void invokeOnCompletion(Runnable handler) {
            onCompletion.add(handler);
            if (getState() != ACTIVE && onCompletion.remove(handler)) {
                handler.run();
            }
        }

        private void complete(Object result) {
            if (tryMakeCompleting(getState(), result) == result) {
                for (Runnable handler : onCompletion) {
                    if (onCompletion.remove(handler)) {
                        handler.run();
                    }
                }
            }
        }

        @Override
        public ExecutionContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            complete(result);
            Throwable error = Results.exceptionOrNull(result);
            if (error != null && !(error instanceof CancellationException)) {
                handleCoroutineException(context, error);
            }
        }

        @Override
        public void cancel(CancellationException cause) {
            cancelled = true;
            complete(Results.createFailure(cause != null ? cause : new CancellationException()));
        }

        @Override
        public void cancel() {
            cancel(null);
        }
    }

    /** The context of a scope, a context, or nothing. */
    static ExecutionContext contextOf(Object holder) {
        if (holder instanceof ExecutionContext) {
            return (ExecutionContext) holder;
        }
        return holder instanceof ScopeHolder ? ((ScopeHolder) holder).scope() : ExecutionContext.EMPTY;
    }

    /**
     * Starts block with scope as its receiver, in the scope's context joined with context: on the
     * context's dispatcher when that is an Executor, else at once on this thread.
     */
    public static LaunchedJob launch(Object scope, Object context, BinaryFunction block, int defaults) {
        ExecutionContext joined = context instanceof ExecutionContext
                ? contextOf(scope).plus((ExecutionContext) context) : contextOf(scope);
        LaunchedJob job = new LaunchedJob(joined);
        Runnable start = () -> {
            Object result;
            try {
                result = runIn(joined, () -> block.invoke(scope, job));
            } catch (Throwable e) {
                result = Results.createFailure(e);
            }
            if (result != SuspendState.SUSPENDED) {
                job.resumeWith(result);
            }
        };
        Object dispatcher = joined.get(ContextKey.INSTANCE);
        if (dispatcher instanceof Executor) {
            ((Executor) dispatcher).execute(start);
        } else {
            start.run();
        }
        return job;
    }

    /** Runs block in context with the caller's continuation: its value, or SUSPENDED until it resumes the caller. */
    public static Object withContext(Object context, BinaryFunction block, Continuation continuation) {
        ExecutionContext joined = contextOf(context);
        return runIn(joined, () -> block.invoke((ScopeHolder) () -> joined, continuation));
    }

    /** Runs body with the thread-local of context's ThreadElement set to its value, and the previous value back after. */
    static Object runIn(ExecutionContext context, Supplier<Object> body) {
        ThreadElement element = (ThreadElement) context.get(ThreadElement.KEY);
        if (element == null) {
            return body.get();
        }
        Object previous = element.local.get();
        element.local.set(element.value);
        try {
            return body.get();
        } finally {
            element.local.set(previous);
        }
    }

    public static Object collect(Object context, BinaryFunction block, Continuation continuation) {
        return withContext(context, block, continuation);
    }

    public static Object await(Object context, BinaryFunction block, Continuation continuation) {
        return withContext(context, block, continuation);
    }

    /** How many rows the connection's last statement changed (SQLite's changes()). */
    public static int changedRows(app.db3.SqlBinder connection) {
        app.db3.SqlStatement statement = connection.prepare("SELECT changes()");
        try {
            statement.step();
            return (int) statement.getLong(0);
        } finally {
            runtime.RuntimeHelpers.closeFinally(statement, null);
        }
    }

    /** The finished form of a set built by a body. */
    public static <T> Set<T> buildSet(Set<T> set) {
        return java.util.Collections.unmodifiableSet(set);
    }

    public static void addSuppressed(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }

    /** A failure that no one handles goes to the thread's uncaught-exception handler. */
    public static void handleCoroutineException(ExecutionContext context, Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    /** The whole stack trace of t, with its causes. */
    public static String stackTraceOf(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String causalChain(Throwable t) {
        return stackTraceOf(t);
    }
}
