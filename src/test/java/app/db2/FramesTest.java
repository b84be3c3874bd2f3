package app.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;
import app.coroutine.TransformingCollector;
import app.coroutines.SuspendAction;
import app.db.BlockingFunction;
import app.media.ConflatedState;
import android.database.sqlite.SQLiteException;
import continuations.ContinuationImpl;
import coroutines.Continuation;
import flows.FlowStage;
import intrinsics.SuspendState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import results.Results;
import statement.Connection;
import streams.StreamCollector;
import units.UnitValue;

/** Suspended calls resume by re-entering their owner with their own frame. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    private static final Object SUSPENDED = SuspendState.SUSPENDED;

    /** The caller: records what the call completes with. */
    private static ContinuationImpl caller(List<Object> results) {
        return new ContinuationImpl(null) {
            @Override
            public Object invokeSuspend(Object result) {
                results.add(result);
                return result;
            }
        };
    }

    @Test
    public void computeWaitsForTheConnectionAndResumesThroughItsFrame() {
        FailureHolder connection = new FailureHolder(new Connection(SQLiteDatabase.create(null)), 0);
        ConnectionPool pool = new ConnectionPool(connection);
        Continuation[] parked = new Continuation[1];
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        assertSame(SUSPENDED, pool.compute(false, (conn, frame) -> {
            parked[0] = (Continuation) frame;
            return SUSPENDED;
        }, caller(first)));
        assertNotNull(connection.status);
        assertSame(SUSPENDED, pool.compute(true, (conn, frame) -> conn, caller(second)));
        parked[0].resumeWith("done");
        assertEquals(Arrays.asList("done"), first);
        assertEquals(Arrays.asList(connection), second);
        assertNull(connection.status);
        assertEquals(0, ((CollectContinuation) parked[0]).label & Integer.MIN_VALUE);
    }

    @Test
    public void failingBlockGivesTheConnectionBack() {
        ConnectionPool pool = new ConnectionPool(new FailureHolder(new Connection(SQLiteDatabase.create(null)), 0));
        try {
            pool.compute(false, (conn, frame) -> {
                throw new IllegalStateException("boom");
            }, caller(new ArrayList<>()));
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("boom", expected.getMessage());
        }
        assertEquals("next", pool.compute(false, (conn, frame) -> "next", caller(new ArrayList<>())));
    }

    @Test
    public void operationResumesThroughStateHolder() {
        Continuation[] parked = new Continuation[1];
        SuspendingOperation operation = new SuspendingOperation(frame -> {
            parked[0] = (Continuation) frame;
            return SUSPENDED;
        });
        List<Object> results = new ArrayList<>();
        assertSame(SUSPENDED, operation.run(caller(results)));
        parked[0].resumeWith(42);
        assertEquals(Arrays.asList(42), results);
        IllegalStateException failure = new IllegalStateException();
        results.clear();
        operation.run(caller(results));
        parked[0].resumeWith(Results.createFailure(failure));
        assertSame(failure, Results.exceptionOrNull(results.get(0)));
    }

    @Test
    public void stageResumesThroughCallContinuation() {
        Continuation[] parked = new Continuation[1];
        List<Object> emitted = new ArrayList<>();
        StreamCollector collector = (value, continuation) -> emitted.add(value);
        FlowStage stage = new FlowStage((into, frame) -> {
            ((StreamCollector) into).emit("a", (Continuation) frame);
            parked[0] = (Continuation) frame;
            return SUSPENDED;
        });
        List<Object> results = new ArrayList<>();
        assertSame(SUSPENDED, stage.collect(collector, caller(results)));
        assertSame(collector, ((CallContinuation) parked[0]).collector);
        parked[0].resumeWith(UnitValue.INSTANCE);
        assertEquals(Arrays.asList("a"), emitted);
        assertEquals(Arrays.asList(UnitValue.INSTANCE), results);
    }

    @Test
    public void sourceFrameReentersCollect() {
        FlowSource source = new FlowSource(null);
        List<Object> results = new ArrayList<>();
        SuspendingContinuation frame = new SuspendingContinuation(source, caller(results));
        frame.state = 1;
        frame.resumeWith("row");
        assertEquals(Arrays.asList("row"), results);
        assertEquals(1, frame.state);
    }

    @Test
    public void transformingFlowRunsItsFunctionWithATransformingCollector() {
        ConflatedState state = new ConflatedState();
        BlockingFunction transform = new BlockingFunction(0, 1);
        SuspendAction action = (value, continuation) -> value;
        Object[] seen = new Object[1];
        TransformingFlow flow = new TransformingFlow((collector, continuation) -> {
            seen[0] = collector;
            return "done";
        }, state, transform);
        assertSame(UnitValue.INSTANCE, flow.invoke(action, null));
        TransformingCollector collector = (TransformingCollector) seen[0];
        assertSame(action, collector.action);
        assertSame(state, collector.state);
        assertSame(transform, collector.transform);
        assertSame(SUSPENDED, new TransformingFlow((c, k) -> SUSPENDED, state, transform).invoke(action, null));
    }

    @Test
    public void transformedValueStopsAtTheHiddenQuery() {
        ConflatedState state = new ConflatedState();
        Connection connection = new Connection(SQLiteDatabase.create(null));
        TransformingFlow flow = new TransformingFlow((collector, continuation) -> collector.invoke(connection, continuation),
                state, new BlockingFunction(0, 1));
        try {
            flow.invoke((value, continuation) -> value, null);
            fail();
        } catch (SQLiteException expected) {
            assertNull(state.value);
        }
    }
}
