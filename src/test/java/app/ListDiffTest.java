/*
 * Tests the list-diff merge and the edit sinks. Log implements the state machine, sink and update
 * callback interfaces at once and records each call as a string, so comparing calls checks the
 * exact order of edits. MergeTask runs on a MergeContext set to state 3 with a pending OpQueue.
 * The tests cover replay of a Diff, the fallback for unrelated lists, the merge's preconditions,
 * OffsetSink's offset arithmetic and EditRecorder's choice between recording and forwarding.
 */
package app;

import static org.junit.Assert.*;

import diff.*;
import java.util.*;
import java.util.function.IntConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListDiffTest {
    static final class Log implements StateMachine, updates.Sink, events.UpdateCallback {
        final List<String> calls = new ArrayList<>();
        /**
         * Joins the arguments with spaces, so insert(3, 1) is logged as "insert 3 1".
         */
        void add(Object... a) { calls.add(String.join(" ", Arrays.stream(a).map(String::valueOf).toList())); }
        public void insert(int p, int c) { add("insert", p, c); }
        public void delete(int p, int c) { add("delete", p, c); }
        public void move(int f, int t) { add("move", f, t); }
        public void fill(int p, int c, Object o) { add("fill", p, c, o); }
        /**
         * The three-argument insert is logged as "change" so that it can be told apart from the
         * two-argument insert.
         */
        public void insert(int p, int c, Object o) { add("change", p, c, o); }
        public void remove(int p, int c) { add("remove", p, c); }
        public void shift(int f, int t) { add("shift", f, t); }
        public void insertRange(int p, int c) { add("insertRange", p, c); }
        public void removeRange(int p, int c) { add("removeRange", p, c); }
        /**
         * setItem and setSpanCount record nothing, so they never show in calls.
         */
        public void setItem(int p, int c, Object o) { }
        public void setSpanCount(int f, int t) { }
    }

    static Span span(int before, int after, int offset, String... items) {
        // Span's constructor takes the items first, then the counts before and after, then the
        // offset.
        return new Span(Arrays.asList(items), before, after, offset);
    }

    static MergeContext context(Log log, OpQueue pending) {
        var c = new MergeContext(log);
        // State 3 is the only state in which MergeTask acts; mergeNeedsItsStateAPendingAndNoActive
        // shows another state doing nothing.
        c.state = 3;
        c.pendingQueue = pending;
        return c;
    }

    @Test
    public void mergeReplaysTheDiffAndSeeksASurvivor() {
        var log = new Log();
        var old = new OpQueue(span(0, 0, 0, "a", "b", "c"));
        var context = context(log, old);
        var committed = new ArrayList<>();
        context.listeners.add((p, c) -> committed.addAll(List.of(p, c)));
        var target = new OpQueue(span(2, 1, 0, "a", "c", "d"));
        var recorder = new Recorder();
        recorder.insert(0, 2);
        recorder.delete(4, 1);
        // [a b c] to [a c d]: b, read last, is gone; the probe finds c.
        var hunks = new ArrayList<>(List.of(new Hunk(0, 0, 1), new Hunk(2, 1, 1), new Hunk(3, 3, 0)));
        var diff = new Diff(hunks, new int[] {1, 0, 17}, new int[] {1, 33, 0}, (o, n) -> null);
        new MergeTask(context, 3, target, target, new Snapshot(diff, true), recorder,
                new OpQueue(span(0, 0, 1, "a", "b", "c"))).run();
        // The last two entries are the recorder's own insert 0 2 and delete 4 1, replayed after
        // the diff's edits; the recorder's ops are empty afterwards.
        assertEquals(List.of("insert 3 1", "delete 1 1", "insert 0 2", "insert 5 1", "insert 0 2", "delete 4 1"), log.calls);
        assertTrue(((List) recorder.ops).isEmpty());
        // After the merge, target is active, pending is cleared, target takes the context's anchor
        // and recorder and sits at position 3, and the listeners received the old queue and then
        // target.
        assertEquals(Arrays.asList(target, null, context.anchor, List.of(context.recorder), 3, List.of(old, target)),
                Arrays.asList(context.activeQueue, context.pendingQueue, target.anchor, target.recorders, target.position, committed));
    }

    @Test
    public void mergeOfDistinctListsSwapsOverlapAndFills() {
        var log = new Log();
        var context = context(log, new OpQueue(span(1, 2, 0, "a", "b")));
        var target = new OpQueue(span(2, 0, 0, "x", "y", "z"));
        var recorder = new Recorder();
        ((List) recorder.ops).addAll(List.of(2, 1, 1));
        // A snapshot with no diff takes the path for distinct lists, starting from the recorder
        // ops 2, 1, 1.
        new MergeTask(context, 3, target, target, new Snapshot(null, false), recorder,
                new OpQueue(span(1, 2, 7, "a", "b"))).run();
        // Without a diff, the overlap is deleted and reinserted, and the edges are filled with
        // LEFT and RIGHT markers.
        assertEquals(List.of("delete 2 1", "insert 2 1", "fill 1 1 LEFT", "fill 3 2 RIGHT", "delete 1 1"), log.calls);
        assertEquals(4, target.position); // 8, clamped to the new list
    }

    @Test
    public void mergeNeedsItsStateAPendingAndNoActive() {
        var target = new OpQueue(span(0, 0, 0, "a"));
        var context = context(new Log(), new OpQueue(span(0, 0, 0, "a")));
        var recorder = new Recorder();
        // Runs a fresh MergeTask in the given state against the shared context, so each call sees
        // whatever the test set just before.
        IntConsumer merge = state -> new MergeTask(context, state, target, target, new Snapshot(null, false), recorder, target).run();
        merge.accept(4);
        assertNull(context.activeQueue); // another state: nothing done
        context.activeQueue = target;
        // An existing active queue and a missing pending queue each make the merge throw, and so
        // do recorder ops of 5, 0, 0.
        assertThrows(IllegalStateException.class, () -> merge.accept(3));
        context.activeQueue = null;
        context.pendingQueue = null;
        assertThrows(IllegalStateException.class, () -> merge.accept(3));
        context.pendingQueue = new OpQueue(span(0, 0, 0, "a"));
        ((List) recorder.ops).addAll(List.of(5, 0, 0));
        assertThrows(IllegalStateException.class, () -> merge.accept(3));
    }

    @Test
    public void offsetSinkFollowsTheWorkedExamples() {
        var log = new Log();
        // Over a span with 3 before and eight items, removing 5 at position 0 logs remove 3 3 and
        // change 3 2 FIRST, and leaves offsetA at 5 with 3 remaining.
        var sink = new OffsetSink(span(3, 0, 0, new String[8]), span(5, 0, 0), log);
        sink.remove(0, 5);
        assertEquals(List.of("remove 3 3", "change 3 2 FIRST"), log.calls);
        assertEquals(List.of(5, 3), List.of(sink.offsetA, sink.remaining));
        log.calls.clear();
        sink = new OffsetSink(span(1, 4, 0, new String[10]), span(0, 0, 0), log);
        // Over a span with 1 before and 4 after, these three edits log the changed ranges shown
        // below and leave offsetB 0 with 16 remaining.
        sink.delete(10, 6);
        sink.insert(2, 1, "p");
        sink.shift(0, 2);
        assertEquals(List.of("change 11 4 SECOND", "delete 15 2", "change 3 1 p", "shift 1 3"), log.calls);
        assertEquals(List.of(0, 16), List.of(sink.offsetB, sink.remaining));
    }

    @Test
    public void editRecorderRecordsOrForwards() {
        var database = new storage.Database();
        var log = new Log();
        database.db.add(log);
        var recorder = new EditRecorder();
        // Applies the same two edits to a plain recorder and to one built over a Loader.
        for (var r : List.of(recorder, new EditRecorder(new Loader(database, scope.ScopeDefaults.DEFAULT)))) {
            r.insert(2, 3);
            r.delete(4, 1);
        }
        // The plain recorder stores a triple per edit: 0, 2, 3 for the insert and 1, 4, 1 for the
        // delete.
        assertEquals(List.of(0, 2, 3, 1, 4, 1), recorder.target);
        // The loader-backed recorder forwards to the Log in database.db as insertRange and
        // removeRange.
        assertEquals(List.of("insertRange 2 3", "removeRange 4 1"), log.calls);
    }
}
