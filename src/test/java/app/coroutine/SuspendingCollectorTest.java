/*
 * Checks SuspendingCollector, whose trailing int argument picks the body that runs when it is
 * invoked with a scope or argument and a completion. Kind 0 sends a flow's values into a producer
 * scope, and kind 1 collects a source and may suspend. Kinds 3, 6 and 7 call a block or function
 * with a captured argument, kind 4 collects only when the scope's context carries a key holder,
 * kind 5 releases a holder even when it fails, and kind 9 processes a state. Each test builds one
 * collector, invokes it with the shared completion, then checks the return value, the scope,
 * completion.outcome or seen.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.coroutines.SuspendAction;
import app.coroutines.SuspendFunction;
import app.db2.FlowEmitter;
import app.db2.FlowSource;
import app.flow.FlowState;
import app.function.FlowCollector;
import app.media.ConflatedState;
import app.media.KeyHolder;
import app.media.SuspendableFlow;
import app.state3.CollectBlock;
import app.tasks.ScopedTask;
import coroutines.Continuation;
import coroutines.ExecutionContext;
import functions.BinaryFunction;
import intrinsics.SuspendState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import runtime.ValueBox;
import scope.ScopeHolder;
import storage.TableStates;
import units.UnitValue;

public class SuspendingCollectorTest {
    /**
     * Receives the final result of a body that suspended; outcome stays null until the parked
     * frame is resumed.
     */
    private final ScopedTask completion = new ScopedTask(ExecutionContext.EMPTY, true);
    /**
     * Its sent list records, in order, each value a kind 0 body sends into the scope.
     */
    private final FlowState scope = new FlowState(ExecutionContext.EMPTY);
    /**
     * Records the arguments that blocks and functions receive in
     * blockAndFunctionsGetTheirArguments, in call order.
     */
    private final List<Object> seen = new ArrayList<>();

    /** A flow that emits its values in turn. */
    private static SuspendFunction flowOf(Object... values) {
        // Calls the action once per value, in order, with the same continuation, and ignores what
        // it returns, so this flow never suspends and finishes with Unit.
        return (action, continuation) -> {
            for (Object value : values) {
                action.invoke(value, continuation);
            }
            return UnitValue.INSTANCE;
        };
    }

    @Test
    public void producerSendsTheFlowsValuesIntoItsScope() {
        // Both values reach scope.sent in emission order, and because the flow never suspends the
        // call returns Unit at once.
        Object result = new SuspendingCollector(new FlowTask(0, flowOf("a", "b")), null, 0).invoke(scope, completion);
        assertSame(UnitValue.INSTANCE, result);
        assertEquals(Arrays.asList("a", "b"), scope.sent);
    }

    @Test
    public void producerLaunchesOneChildPerFlow() {
        // With mode 1 and a list, each flow runs as its own child; none suspends, so the values
        // arrive in list order a, b, c.
        FlowTask task = new FlowTask(1, Arrays.asList(flowOf("a"), flowOf("b", "c")));
        Object result = new SuspendingCollector(task, null, 0).invoke(scope, completion);
        assertSame(UnitValue.INSTANCE, result);
        assertEquals(Arrays.asList("a", "b", "c"), scope.sent);
    }

    @Test
    public void suspendedBodyResumesFromLabelOneWithItsOutcome() {
        List<Continuation> parked = new ArrayList<>();
        // Keeps the frame it is given and reports SUSPENDED, which forces the collector to return
        // SUSPENDED and finish only after a later resume.
        SuspendFunction source = (action, continuation) -> {
            parked.add(continuation);
            return SuspendState.SUSPENDED;
        };
        SuspendAction action = (value, continuation) -> UnitValue.INSTANCE;
        assertSame(SuspendState.SUSPENDED,
                new SuspendingCollector(new FlowTask(0, source), null, 1).invoke(action, completion));
        assertEquals(null, completion.outcome);
        // Resuming the parked frame continues the body at its next step; it ends and hands Unit to
        // completion.
        parked.get(0).resumeWith("emitted");
        assertSame(UnitValue.INSTANCE, completion.outcome);
    }

    @Test
    public void blockAndFunctionsGetTheirArguments() {
        // List.add returns true here, so the block returns Unit.
        SuspendAction block = (value, continuation) -> seen.add(value) ? UnitValue.INSTANCE : null;
        assertSame(UnitValue.INSTANCE, new SuspendingCollector(block, null, 3).invoke("v", completion));

        BinaryFunction function = (value, continuation) -> {
            seen.add(value);
            return "r" + seen.size();
        };
        FlowEmitter emitter = (value, continuation) -> UnitValue.INSTANCE;
        // Kind 6 passes the captured emitter, not the null invoke argument, to the function; seen
        // then holds two entries, so it returns "r2".
        assertEquals("r2", new SuspendingCollector(function, emitter, null, 6).invoke(null, completion));
        ValueBox box = new ValueBox();
        box.value = "boxed";
        // Kind 7 passes the box's value, "boxed", rather than the box itself.
        assertEquals("r3", new SuspendingCollector(function, box, null, 7).invoke(null, completion));
        FlowSource source = new FlowSource(null);
        CollectBlock lambda = new CollectBlock(false, null, null,
                (flow.ValueCollector) (value, continuation) -> seen.add(value) ? "r4" : null, 1);
        // The three-argument form runs the CollectBlock's collector with the captured FlowSource;
        // this is the fourth entry, so "r4".
        assertEquals("r4", new SuspendingCollector(lambda, source, null).invoke(null, completion));

        // The order proves each call got its captured argument in turn.
        assertEquals(Arrays.asList("v", emitter, "boxed", source), seen);
    }

    @Test
    public void collectNeedsTheKeyHolderInTheScope() {
        FlowCollector collector = value -> "collected";
        // The context is EMPTY and holds no key holder, so kind 4 must throw
        // IllegalStateException.
        ScopeHolder bare = () -> ExecutionContext.EMPTY;
        try {
            new SuspendingCollector(collector, null, 4).invoke(bare, completion);
            fail();
        } catch (IllegalStateException expected) {
        }
        // A scope whose context is a KeyHolder passes the check, and the collector's value is
        // returned unchanged.
        ScopeHolder keyed = () -> new KeyHolder("dispatcher");
        assertEquals("collected", new SuspendingCollector(collector, null, 4).invoke(keyed, completion));
    }

    @Test
    public void failedCollectionStillReleasesTheHolder() {
        int[] released = {0};
        // A TableStates with a null first argument makes kind 5 collection throw
        // NullPointerException.
        SuspendableFlow flow = new SuspendableFlow(new TableStates(null, "t"));
        try {
            new SuspendingCollector(flow, (app.function.ResultHolder) () -> released[0]++, null, 5)
                    .invoke(null, completion);
            fail();
        } catch (NullPointerException expected) {
        }
        // The holder is released exactly once even though collection threw.
        assertEquals(1, released[0]);
    }

    @Test
    public void stateIsProcessedWithATransitionCollector() {
        ConflatedState state = new ConflatedState();
        state.value = "connection";
        FlowCollector collector = value -> "used " + value;
        // Kind 9 hands the state's current value to the collector, giving "used connection".
        assertEquals("used connection", new SuspendingCollector(state, collector, null, 9).invoke(null, completion));
    }
}
