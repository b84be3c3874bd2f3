/*
 * Tests ComparisonPredicate.attach. It launches the body as a ScopedTask in the given context
 * joined with a dispatcher, and stores a disposable for that task in a ThreadLocalHolder. It also
 * disposes whatever the holder held before, or the new task at once if the holder is already
 * disposed.
 */
package app.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.disposal.Sentinel;
import app.disposal.Wrapper;
import app.tasks.Interceptors;
import app.tasks.ScopedTask;
import continuations.ContinuationImpl;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import dispatch.Dispatchers;
import flows.CoroutineRunner;
import flows.RunnerRequest;
import intrinsics.SuspendState;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import android.os.Looper;
import threadlocal.ThreadLocalHolder;
import z2.Handle;
import z2.Keys;

@RunWith(RobolectricTestRunner.class)
public class AttachTest {
    /** The attached body: records each request and the task it runs in, and suspends. */
    private final List<RunnerRequest> requests = new ArrayList<>();
    private final List<ScopedTask> tasks = new ArrayList<>();
    private final CoroutineRunner body = (request, continuation) -> {
        requests.add(request);
        tasks.add((ScopedTask) ((ContinuationImpl) continuation).completion);
        return SuspendState.SUSPENDED;
    };
    /**
     * The holder starts out empty and receives the disposable from attach.
     */
    private final ThreadLocalHolder ref = new ThreadLocalHolder(null);

    @Test
    public void attachLaunchesBodyAndSwapsItsDisposableIn() {
        Handle handle = new Handle("h");
        // The context has no dispatcher of its own, so the body runs during attach.
        new ComparisonPredicate(handle, body).attach(ref);

        assertEquals(1, requests.size());
        assertSame(ref, requests.get(0).holder);
        ScopedTask task = tasks.get(0);
        // the body runs in its context joined with the primary dispatcher
        assertSame(handle, task.context.get(Keys.KEY));
        assertSame(Interceptors.primary, task.context.get(ContextKey.INSTANCE));
        assertTrue(task.active);
        // The holder now holds a Wrapper whose content points at the running task.
        Wrapper first = (Wrapper) ref.get();
        assertSame(task, first.get().task);

        // a second attach disposes the one that was there
        new ComparisonPredicate(ExecutionContext.EMPTY, body).attach(ref);
        assertTrue(task.cancelled);
        assertFalse(tasks.get(1).cancelled);
        assertSame(tasks.get(1), ((Wrapper) ref.get()).get().task);
    }

    @Test
    public void alreadyDisposedRefDisposesTheNewOneAtOnce() {
        // When the holder is already DISPOSED, the marker stays in place and the new task is
        // cancelled at once.
        ref.set(Sentinel.DISPOSED);
        new ComparisonPredicate(ExecutionContext.EMPTY, body).attach(ref);
        assertSame(Sentinel.DISPOSED, ref.get());
        assertTrue(tasks.get(0).cancelled);
    }

    @Test
    public void contextDispatcherReplacesThePrimaryOne() {
        // With the main dispatcher the body is queued on the main looper, but the holder is filled
        // before the body runs.
        new ComparisonPredicate(Dispatchers.MAIN, body).attach(ref);
        assertTrue(requests.isEmpty());
        assertNotNull(ref.get());

        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests.size());
        assertSame(Dispatchers.MAIN, tasks.get(0).context.get(ContextKey.INSTANCE));
    }

    @Test
    public void bodyThatCompletesRunsItsCallAndEndsDisposed() {
        int[] calls = new int[1];
        ThreadLocalHolder done = new ThreadLocalHolder(() -> calls[0]++);
        // A body that returns UnitValue completes at once: the holder's callback runs once and the
        // holder ends DISPOSED.
        new ComparisonPredicate(ExecutionContext.EMPTY, (CoroutineRunner) (request, continuation) -> units.UnitValue.INSTANCE).attach(done);
        assertEquals(1, calls[0]);
        assertSame(Sentinel.DISPOSED, done.get());
    }
}
