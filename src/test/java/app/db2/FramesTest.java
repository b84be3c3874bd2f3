/*
 * Tests the continuation frames behind ConnectionPool.compute, SuspendingOperation, FlowStage,
 * SuspendingContinuation and TransformingFlow. A body parks its frame in parked and returns
 * SUSPENDED; the test resumes that frame and checks what reached the caller. Each caller is a
 * ContinuationImpl that records each result in a list.
 */
package app.db2;

import static intrinsics.SuspendState.SUSPENDED;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import app.coroutine.TransformingCollector;
import app.coroutines.SuspendAction;
import app.db.BlockingFunction;
import app.media.ConflatedState;
import continuations.ContinuationImpl;
import coroutines.Continuation;
import flows.FlowStage;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import results.Results;
import statement.Connection;
import streams.StreamCollector;
import units.UnitValue;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    private final List<Object> results = new ArrayList<>();
    private Continuation parked;

    private ContinuationImpl caller(List<Object> into) {
        // Records the result it is resumed with and returns it, so the caller finishes at once.
        return new ContinuationImpl(null) {
            @Override
            public Object invokeSuspend(Object result) {
                into.add(result);
                return result;
            }
        };
    }

    private Object park(Object frame) {
        // Keeps the frame so the test can resume it later.
        parked = (Continuation) frame;
        return SUSPENDED;
    }

    @Test
    public void computeWaitsThenResumesThroughItsFrame() {
        var connection = new FailureHolder(new Connection(SQLiteDatabase.create(null)), 0);
        var pool = new ConnectionPool(connection);
        List<Object> waiting = new ArrayList<>();
        // The first body parks while holding the connection, which sets the connection's status.
        assertSame(SUSPENDED, pool.compute(false, (c, f) -> park(f), caller(results)));
        assertNotNull(connection.status);
        // The connection is busy, so this second compute waits and suspends.
        assertSame(SUSPENDED, pool.compute(true, (c, f) -> c, caller(waiting)));
        // Resuming the first frame delivers "done" and frees the connection for the waiting
        // caller, whose body returns the connection.
        parked.resumeWith("done");
        assertEquals(List.of("done"), results);
        assertEquals(List.of(connection), waiting);
        assertNull(connection.status);
        // The resumed frame's label no longer has its sign bit set.
        assertEquals(0, ((CollectContinuation) parked).label & Integer.MIN_VALUE);
        // A body that throws at once passes the exception to the caller of compute.
        assertThrows(IllegalStateException.class, () -> pool.compute(false, (c, f) -> {
            throw new IllegalStateException();
        }, caller(results)));
        // After that failure the pool still works, and a body that does not suspend returns its
        // value directly.
        assertEquals("next", pool.compute(false, (c, f) -> "next", caller(results)));
    }

    @Test
    public void operationStageAndSourceResumeThroughTheirFrames() {
        var operation = new SuspendingOperation(this::park);
        assertSame(SUSPENDED, operation.run(caller(results)));
        // Resuming with 42 passes 42 to the first caller.
        parked.resumeWith(42);
        var failure = new IllegalStateException();
        operation.run(caller(results));
        // A failure result passes through to the second caller as a failure holding the same
        // exception.
        parked.resumeWith(Results.createFailure(failure));
        assertEquals(42, results.get(0));
        assertSame(failure, Results.exceptionOrNull(results.get(1)));

        List<Object> emitted = new ArrayList<>();
        StreamCollector collector = (value, k) -> emitted.add(value);
        // The stage emits "a" to the collector, then parks its frame.
        var stage = new FlowStage((into, f) -> {
            ((StreamCollector) into).emit("a", (Continuation) f);
            return park(f);
        });
        assertSame(SUSPENDED, stage.collect(collector, caller(results)));
        // The parked frame keeps the collector the stage was given.
        assertSame(collector, ((CallContinuation) parked).collector);
        parked.resumeWith(UnitValue.INSTANCE);
        assertEquals(List.of("a"), emitted);
        assertSame(UnitValue.INSTANCE, results.get(2));

        var frame = new SuspendingContinuation(new FlowSource(null), caller(results));
        // State 1 puts the frame past its suspension point, so resuming passes "row" to the caller
        // and leaves state at 1.
        frame.state = 1;
        frame.resumeWith("row");
        assertEquals("row", results.get(3));
        assertEquals(1, frame.state);
    }

    @Test
    public void transformingFlowWrapsTheAction() {
        var state = new ConflatedState();
        var transform = new BlockingFunction(0, 1);
        SuspendAction action = (value, k) -> value;
        Object[] seen = new Object[1];
        // The body receives a TransformingCollector that wraps the action, state and transform; a
        // body that does not suspend makes invoke return Unit.
        assertSame(UnitValue.INSTANCE, new TransformingFlow((c, k) -> seen[0] = c, state, transform).invoke(action, null));
        var collector = (TransformingCollector) seen[0];
        assertSame(action, collector.action);
        assertSame(state, collector.state);
        assertSame(transform, collector.transform);
        // SUSPENDED from the body passes straight through invoke.
        assertSame(SUSPENDED, new TransformingFlow((c, k) -> SUSPENDED, state, transform).invoke(action, null));
        var connection = new Connection(SQLiteDatabase.create(null));
        var flow = new TransformingFlow((c, k) -> c.invoke(connection, k), state, transform);
        // Running the transform on the connection fails in SQLite, and the state never gets a
        // value.
        assertThrows(SQLiteException.class, () -> flow.invoke(action, null));
        assertNull(state.value);
    }
}
