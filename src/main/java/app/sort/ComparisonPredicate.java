/*
 * The two fields play different roles depending on which method reads them. In test, they are an
 * OrderingComparator and a key, and an element passes when it ranks at or above the key. In
 * attach, the same fields are cast to an execution context and a coroutine body. The body is
 * started as a task in a context merged with the primary interceptor. A handle to that task is
 * then stored in the given Ref, and any Node the Ref held before is disposed.
 */
package app.sort;

import app.CoroutineBody;
import coroutines.ExecutionContext;
import app.context.Key;
import app.context.Options;
import flows.CoroutineRunner;
import app.dispatch.FlowTask;
import app.disposables.Node;
import app.disposal.Sentinel;
import app.disposal.Wrapper;
import app.functions.Predicate;
import app.handles.TaskHandle;
import app.refs.Ref;
import app.tasks.Interceptors;
import app.tasks.LazyTask;
import app.tasks.Mode;
import app.tasks.Resolver;
import app.tasks.ScopedTask;

public final class ComparisonPredicate implements Predicate {

    public final Object comparator;
    public final Object key;

    public ComparisonPredicate(Object comparator, Object value) {
        this.comparator = comparator;
        this.key = value;
    }

    @Override public boolean test(Object element) {
        // For example, take the natural comparator with key 5. Element 7 compares as positive and
        // passes, 5 compares as 0 and passes, and 3 compares as negative and fails.
        return ((OrderingComparator) comparator).compare(element, key) >= 0;
    }

    public void attach(Ref ref) {
        ExecutionContext context = (ExecutionContext) comparator;
        CoroutineRunner body = (CoroutineRunner) key;
        ExecutionContext combined = Interceptors.primary.plus(context);
        Mode mode = Mode.DEFAULT;
        CoroutineBody block = new CoroutineBody(body, ref, null, 7);
        ExecutionContext resolved = Resolver.resolve(Options.EMPTY, combined, true);
        FlowTask fallback = Interceptors.fallback;
        // use the fallback interceptor when the context has none
        if (resolved != fallback && resolved.get(Key.INTERCEPTOR) == null) {
            resolved = resolved.plus(fallback);
        }
        ScopedTask task;
        if (mode == Mode.LAZY) {
            task = new LazyTask(resolved, block);
        } else {
            task = new ScopedTask(resolved, true);
        }
        task.start(mode, task, block);
        TaskHandle handle = new TaskHandle(task);
        Wrapper disposable = new Wrapper(handle);
        // swap the new handle into the reference, disposing the old one; dispose at once if already disposed
        while (true) {
            Node current = (Node) ref.get();
            if (current == Sentinel.DISPOSED) {
                disposable.dispose();
                return;
            }
            // The swap is retried while the Ref still holds the same value. If another thread
            // changed it, the outer loop rereads it and checks for the disposed sentinel again.
            do {
                if (ref.compareAndSet(current, disposable)) {
                    // A null current means nothing was stored yet, so only a previous non-null
                    // Node is disposed.
                    if (current != null) {
                        current.dispose();
                    }
                    return;
                }
            } while (ref.get() == current);
        }
    }

}
