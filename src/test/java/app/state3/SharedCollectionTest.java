/*
 * Tests that SuspendingCollector passes the ConflatedState itself to the ValueCollector and
 * returns the collector's result. When the collector suspends, the completion receives the value
 * it is later resumed with.
 */
package app.state3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.media.ConflatedState;
import app.tasks.ScopedTask;
import coroutines.Continuation;
import coroutines.ExecutionContext;
import flow.ValueCollector;
import intrinsics.SuspendState;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import scope.ScopeHolder;

public class SharedCollectionTest {
    private final ConflatedState state = new ConflatedState();
    private final ScopedTask completion = new ScopedTask(ExecutionContext.EMPTY, true);
    /**
     * The scope only supplies an empty context.
     */
    private final ScopeHolder scope = () -> ExecutionContext.EMPTY;

    @Test
    public void collectsTheStateAndGivesBackWhatTheCollectionReturns() {
        List<Object> seen = new ArrayList<>();
        ValueCollector collector = (value, continuation) -> {
            seen.add(value);
            return "collected";
        };
        // A collector that returns at once has its value passed straight back by invoke, after
        // seeing the state object itself.
        assertEquals("collected", new SuspendingCollector(null, state, true, collector).invoke(scope, completion));
        assertEquals(1, seen.size());
        assertSame(state, seen.get(0));
    }

    @Test
    public void suspendedCollectionResumesWithItsResult() {
        List<Continuation> parked = new ArrayList<>();
        ValueCollector collector = (value, continuation) -> {
            parked.add(continuation);
            return SuspendState.SUSPENDED;
        };
        // A suspending collector makes invoke return SUSPENDED, and resuming its parked
        // continuation with "late" sets that as the completion's outcome.
        assertSame(SuspendState.SUSPENDED, new SuspendingCollector(null, state, false, collector).invoke(scope, completion));
        parked.get(0).resumeWith("late");
        assertEquals("late", completion.outcome);
    }
}
