/*
 * Covers kinds 2, 3 and 7 of CoroutineBody without a database. Kind 3 takes changed table names
 * and an InvalidationBridge: it emits the names on a CollectLoop and calls each registered
 * Subscriber with the overlap with its own tables. Kind 7 runs a CoroutineRunner, then the call a
 * ThreadLocalHolder holds, and resets the holder; the kind 7 tests check success, failure and
 * cancellation. Kind 2 feeds values that a SuspendingCollector's producer sends into a downstream
 * action.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import coroutines.ExecutionContext;
import flows.CollectLoop;
import flows.CoroutineRunner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import org.junit.Test;
import storage.EntryState;
import storage.Registry;
import storage.Subscriber;
import storage.Tracked;
import threadcontext.ThreadContext;
import threadlocal.ThreadLocalHolder;
import units.UnitValue;

/** Kinds 3 and 7 of CoroutineBody. */
public class CoroutineBodyTest {

    private static final class Recorder implements Subscriber {
        /**
         * Keeps every set passed in, in call order, so the tests can compare whole call lists.
         */
        final List<Set> calls = new ArrayList<>();

        @Override
        public void onSelect(Set tables) {
            calls.add(tables);
        }
    }

    @Test
    public void kind3NotifiesSubscribersOfMatchingTables() {
        CollectLoop events = new CollectLoop();
        List<Object> emitted = new ArrayList<>();
        events.collectors.add((value, continuation) -> emitted.add(value));
        Registry registry = new Registry();
        Recorder single = new Recorder();
        Recorder multi = new Recorder();
        Recorder other = new Recorder();
        List<Set> trackedCalls = new ArrayList<>();
        // A Tracked entry rather than a Subscriber; although it watches items, the test expects it
        // never to be called.
        Tracked tracked = trackedCalls::add;
        registry.map.put(single, new EntryState(single, new String[] {"items"}));
        registry.map.put(multi, new EntryState(multi, new String[] {"tags", "items", "notes"}));
        registry.map.put(other, new EntryState(other, new String[] {"notes"}));
        registry.map.put(tracked, new EntryState(tracked, new String[] {"items"}));

        // The names go in as ITEMS and tags, so each subscriber receives the overlap in its own
        // spelling: single gets items, multi gets tags and items but not notes, and other gets
        // nothing.
        Object result = new CoroutineBody(new String[] {"ITEMS", "tags"}, new InvalidationBridge(events, registry),
                null, 3).invoke(null, null);

        assertSame(UnitValue.INSTANCE, result);
        // The emitted set keeps the names exactly as they were passed.
        assertEquals(new HashSet<>(Arrays.asList("ITEMS", "tags")), emitted.get(0));
        assertEquals(Arrays.asList(new HashSet<>(Arrays.asList("items"))), single.calls);
        assertEquals(Arrays.asList(new HashSet<>(Arrays.asList("tags", "items"))), multi.calls);
        assertTrue(other.calls.isEmpty());
        assertTrue(trackedCalls.isEmpty());
        // Kind 3 must release the registry lock before returning.
        assertTrue(!registry.lock.isLocked());
    }

    private static Object runKind7(CoroutineRunner runner, ThreadLocalHolder holder) {
        // Kind 7 is invoked with a Scope over the empty execution context.
        return new CoroutineBody(runner, holder, null, 7).invoke(new Scope(ExecutionContext.EMPTY), null);
    }

    @Test
    public void kind7RunsRequestThenCallAndRestores() {
        int[] calls = new int[1];
        ThreadLocalHolder holder = new ThreadLocalHolder(() -> calls[0]++);
        Object result = runKind7((request, continuation) -> UnitValue.INSTANCE, holder);
        assertSame(UnitValue.INSTANCE, result);
        // The holder's action ran once and the holder was reset to ThreadContext.NULL.
        assertEquals(1, calls[0]);
        assertSame(ThreadContext.NULL, holder.get());

        runKind7((request, continuation) -> UnitValue.INSTANCE, holder);
        // A second run leaves the count at 1, so the held call runs only once per holder.
        assertEquals(1, calls[0]);
    }

    @Test
    public void kind7FailureGoesToHolderThenReporter() {
        int[] calls = new int[1];
        ThreadLocalHolder holder = new ThreadLocalHolder(() -> calls[0]++);
        IllegalStateException first = new IllegalStateException();
        // A failure thrown by the runner is stored in holder.failure, and the held call is
        // skipped.
        runKind7((request, continuation) -> {
            throw first;
        }, holder);
        assertSame(first, holder.failure);
        assertEquals(0, calls[0]);

        List<Throwable> reported = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        // With a failure already stored, a second one goes to the thread's uncaught exception
        // handler, which is swapped here and restored in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> reported.add(error));
        try {
            IllegalStateException second = new IllegalStateException();
            runKind7((request, continuation) -> {
                throw second;
            }, holder);
            assertEquals(Arrays.asList(second), reported);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void kind7CancellationStillRunsCall() {
        int[] calls = new int[1];
        ThreadLocalHolder holder = new ThreadLocalHolder(() -> calls[0]++);
        // Cancellation is not treated as a failure: the call still runs, failure stays null and
        // the holder is reset.
        runKind7((request, continuation) -> {
            throw new CancellationException();
        }, holder);
        assertEquals(1, calls[0]);
        assertNull(holder.failure);
        assertSame(ThreadContext.NULL, holder.get());
    }

    @Test
    public void kind2CollectsCollectorsChannelIntoAction() {
        app.coroutines.SuspendAction producer = (channel, continuation) -> {
            ((channels.Receiver) channel).send("x");
            ((channels.Receiver) channel).send("y");
            return UnitValue.INSTANCE;
        };
        // A kind 3 SuspendingCollector around the producer, which sends x and then y to the
        // channel it receives.
        app.coroutine.SuspendingCollector collector = new app.coroutine.SuspendingCollector(null, producer, null, 3);
        List<Object> received = new ArrayList<>();
        app.coroutines.SuspendAction downstream = (value, continuation) -> {
            received.add(value);
            return UnitValue.INSTANCE;
        };
        // Kind 2 collects that channel into downstream, which receives the values in the order
        // they were sent.
        Object result = new CoroutineBody(downstream, collector, null, 2).invoke(new Scope(ExecutionContext.EMPTY), null);
        assertSame(UnitValue.INSTANCE, result);
        assertEquals(Arrays.asList("x", "y"), received);
    }
}
