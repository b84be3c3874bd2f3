package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import diff.Diff;
import diff.Hunk;
import diff.StateMachine;
import events.UpdateCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scope.ScopeDefaults;
import storage.Database;

@RunWith(RobolectricTestRunner.class)
public class ListDiffTest {
    /** Writes every call it gets as text. */
    static final class Log implements StateMachine, updates.Sink, UpdateCallback {
        final List<String> calls = new ArrayList<>();
        public void insert(int p, int c) { calls.add("insert " + p + " " + c); }
        public void delete(int p, int c) { calls.add("delete " + p + " " + c); }
        public void move(int f, int t) { calls.add("move " + f + " " + t); }
        public void fill(int p, int c, Object o) { calls.add("fill " + p + " " + c + " " + o); }
        public void insert(int p, int c, Object o) { calls.add("change " + p + " " + c + " " + o); }
        public void remove(int p, int c) { calls.add("remove " + p + " " + c); }
        public void shift(int f, int t) { calls.add("shift " + f + " " + t); }
        public void insertRange(int p, int c) { calls.add("insertRange " + p + " " + c); }
        public void removeRange(int p, int c) { calls.add("removeRange " + p + " " + c); }
        public void setItem(int p, int c, Object o) { calls.add("setItem " + p + " " + c); }
        public void setSpanCount(int f, int t) { }
    }

    static Span span(int before, int after, int offset, String... items) {
        return new Span(Arrays.asList((Object[]) items), before, after, offset);
    }

    // old [a b c], new [a c d]: b removed, d inserted; a and c kept.
    static Diff diff() {
        ArrayList<Hunk> hunks = new ArrayList<>(Arrays.asList(new Hunk(0, 0, 1), new Hunk(2, 1, 1), new Hunk(3, 3, 0)));
        return new Diff(hunks, new int[] {1, 0, 17}, new int[] {1, 33, 0}, (o, n) -> null);
    }

    MergeContext context(Log log, OpQueue pending) {
        MergeContext context = new MergeContext(log);
        context.state = 3;
        context.pendingQueue = pending;
        return context;
    }

    @Test
    public void mergeReplaysTheDiffFixesPaddingAndSeeksTheSurvivingItem() {
        Log log = new Log();
        OpQueue old = new OpQueue(span(0, 0, 0, "a", "b", "c"));
        MergeContext context = context(log, old);
        List<Object[]> committed = new ArrayList<>();
        context.listeners.add((p, c) -> committed.add(new Object[] {p, c}));
        OpQueue target = new OpQueue(span(2, 1, 0, "a", "c", "d"));
        Recorder recorder = new Recorder();
        recorder.insert(0, 2);
        recorder.delete(4, 1);
        // Last read was b (position 1), which the diff removed: the probe lands on c.
        new MergeTask(context, 3, target, target, new Snapshot(diff(), true), recorder,
                new OpQueue(span(0, 0, 1, "a", "b", "c"))).run();

        assertEquals(Arrays.asList("insert 3 1", "delete 1 1", "insert 0 2", "insert 5 1", "insert 0 2", "delete 4 1"), log.calls);
        assertTrue(((List) recorder.ops).isEmpty());
        assertSame(target, context.activeQueue);
        assertEquals(null, context.pendingQueue);
        assertSame(context.anchor, target.anchor);
        assertEquals(Arrays.asList(context.recorder), target.recorders);
        assertEquals(3, target.position);
        assertSame(old, committed.get(0)[0]);
        assertSame(target, committed.get(0)[1]);
    }

    @Test
    public void mergeOfDistinctListsSwapsTheOverlapAndFillsBothSides() {
        Log log = new Log();
        MergeContext context = context(log, new OpQueue(span(1, 2, 0, "a", "b")));
        OpQueue target = new OpQueue(span(2, 0, 0, "x", "y", "z"));
        Recorder recorder = new Recorder();
        ((List) recorder.ops).addAll(Arrays.asList(2, 1, 1));
        new MergeTask(context, 3, target, target, new Snapshot(null, false), recorder,
                new OpQueue(span(1, 2, 7, "a", "b"))).run();

        assertEquals(Arrays.asList("delete 2 1", "insert 2 1", "fill 1 1 LEFT", "fill 3 2 RIGHT", "delete 1 1"), log.calls);
        // Position 8 is clamped into the new list.
        assertEquals(4, target.position);
    }

    @Test
    public void mergeRunsOnlyInTheExpectedStateWithAPendingAndNoActiveList() {
        Log log = new Log();
        OpQueue target = new OpQueue(span(0, 0, 0, "a"));
        MergeContext context = context(log, new OpQueue(span(0, 0, 0, "a")));
        new MergeTask(context, 4, target, target, new Snapshot(null, false), new Recorder(), target).run();
        assertEquals(null, context.activeQueue);
        assertTrue(log.calls.isEmpty());

        context.activeQueue = target;
        assertThrows(() -> new MergeTask(context, 3, target, target, new Snapshot(null, false), new Recorder(), target).run());
        context.activeQueue = null;
        context.pendingQueue = null;
        assertThrows(() -> new MergeTask(context, 3, target, target, new Snapshot(null, false), new Recorder(), target).run());

        Recorder bad = new Recorder();
        ((List) bad.ops).addAll(Arrays.asList(5, 0, 0));
        context.pendingQueue = new OpQueue(span(0, 0, 0, "a"));
        assertThrows(() -> new MergeTask(context, 3, target, target, new Snapshot(null, false), bad, target).run());
    }

    static void assertThrows(Runnable run) {
        try {
            run.run();
        } catch (IllegalStateException expected) {
            return;
        }
        throw new AssertionError("no IllegalStateException");
    }

    @Test
    public void offsetSinkFollowsTheWorkedExamples() {
        Log log = new Log();
        OffsetSink sink = new OffsetSink(span(3, 0, 0, "1", "2", "3", "4", "5", "6", "7", "8"), span(5, 0, 0), log);
        sink.remove(0, 5);
        assertEquals(Arrays.asList("remove 3 3", "change 3 2 FIRST"), log.calls);
        assertEquals(5, sink.offsetA);
        assertEquals(3, sink.remaining);

        log.calls.clear();
        sink = new OffsetSink(span(1, 4, 0, "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), span(0, 0, 0), log);
        sink.delete(10, 6);
        sink.insert(2, 1, "p");
        sink.shift(0, 2);
        assertEquals(Arrays.asList("change 11 4 SECOND", "delete 15 2", "change 3 1 p", "shift 1 3"), log.calls);
        assertEquals(0, sink.offsetB);
        assertEquals(16, sink.remaining);
    }

    @Test
    public void editRecorderRecordsTriplesOrForwardsToTheLoadersList() {
        EditRecorder recorder = new EditRecorder();
        recorder.insert(2, 3);
        recorder.delete(4, 1);
        assertEquals(Arrays.asList(0, 2, 3, 1, 4, 1), recorder.target);

        Database database = new Database();
        Log log = new Log();
        database.db.add(log);
        EditRecorder forward = new EditRecorder(new Loader(database, ScopeDefaults.DEFAULT));
        forward.insert(2, 3);
        forward.delete(4, 1);
        assertEquals(Arrays.asList("insertRange 2 3", "removeRange 4 1"), log.calls);
    }
}
