/*
 * Exercises the database kinds of CoroutineBody against an in-memory SQLite database that setUp
 * builds fresh for each test, with three rows in items and an empty tags table. Kind 10 runs a
 * bound query and kind 5 fills a ValueBox with a connection. Kind 6 completes a
 * CompletableResultImpl with another body's value or failure, kind 4 syncs temp triggers with the
 * tables a TableStates observes, and kind 11 runs a block on a connection. All tests share the db
 * and source fields, and the select helper reads tables back through kind 10.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import app.media.SuspendableFlow;
import java.util.List;
import jobs.CompletableResultImpl;
import jobs.FailedState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import runtime.ValueBox;
import storage.ConnectionSource;
import storage.PooledConnection;
import storage.QueryArgs;
import storage.TableStates;
import units.UnitValue;

/** The database bodies of CoroutineBody, on a real (Robolectric) SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class CoroutineBodyDbTest {
    private SQLiteDatabase db;
    private ConnectionSource source;

    @Before
    public void setUp() {
        // Passing null to create opens an in-memory database, so nothing carries over between
        // tests.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE items (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE tags (id INTEGER PRIMARY KEY)");
        db.execSQL("INSERT INTO items VALUES (1, 'a'), (2, 'b'), (3, 'c')");
        source = new ConnectionSource(db);
    }

    private List<Object[]> select(String sql, Object... args) {
        // Builds a kind 10 body from the source, the SQL and its bound args, then casts the invoke
        // result to row arrays, one Object[] per row.
        return (List<Object[]>) new CoroutineBody(source, sql, new QueryArgs(args), null, 10).invoke(null, null);
    }

    @Test
    public void kind10RunsBoundQueryOnLentConnection() {
        // With 1 bound to the placeholder, only ids 2 and 3 match, so ordering by id yields b then
        // c.
        List<Object[]> rows = select("SELECT name FROM items WHERE id > ? ORDER BY id", 1);
        assertEquals(2, rows.size());
        assertEquals("b", rows.get(0)[0]);
        assertEquals("c", rows.get(1)[0]);
    }

    @Test
    public void kind5LoadsSourceIntoBox() {
        ValueBox box = new ValueBox();
        // Kind 5 returns UnitValue as its own result and leaves the connection it obtained in the
        // box.
        assertSame(UnitValue.INSTANCE, new CoroutineBody(box, source, null, 5).invoke(null, null));
        assertTrue(box.value instanceof PooledConnection);
    }

    @Test
    public void kind6CompletesWithBlockValueOrFailure() {
        CompletableResultImpl done = new CompletableResultImpl();
        // The inner kind 5 body returns UnitValue, which becomes done's state.
        new CoroutineBody(done, new CoroutineBody(new ValueBox(), source, null, 5), null).invoke(null, null);
        assertSame(UnitValue.INSTANCE, done.getState());

        CompletableResultImpl failed = new CompletableResultImpl();
        // Querying a table that does not exist makes the inner body throw, so the outer body
        // stores a FailedState whose cause is the SQLiteException.
        new CoroutineBody(failed, new CoroutineBody(source, "SELECT * FROM missing", new QueryArgs(), null, 10), null)
                .invoke(null, null);
        assertTrue(((FailedState) failed.getState()).cause instanceof SQLiteException);
    }

    private SuspendableFlow tracker(TableStates states) {
        // Kind 4 bodies take this flow, which wraps the TableStates whose observed tables they
        // sync.
        return new SuspendableFlow(states);
    }

    private int triggers() {
        // sqlite_temp_master lists the temp schema, so this counts only the temp triggers that
        // kind 4 creates and drops.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_temp_master WHERE type = 'trigger'", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void kind4SyncsTriggersWithObservedTables() {
        TableStates states = new TableStates(source, "items", "tags");
        SuspendableFlow flow = tracker(states);
        // The upper-case name still marks items, at index 0, so names are matched regardless of
        // case; tags, not observed, stays unflagged.
        states.observe(new String[] {"ITEMS"}, 1);
        new CoroutineBody(flow, null, 4).invoke(new PooledConnection(db), null);
        assertTrue(states.flags[0]);
        assertFalse(states.flags[1]);
        // One observed table yields three triggers, and after the sync the active flag is off and
        // the lock is free.
        assertEquals(3, triggers());
        assertFalse(states.active);
        assertFalse(states.lock.isLocked());

        db.execSQL("UPDATE items SET name = 'z' WHERE id = 1");
        // The first refresh after an update reports true and the next reports false, so each
        // change is consumed once.
        assertEquals(true, states.refresh(new String[] {"items"}, null, null, null));
        assertEquals(false, states.refresh(new String[] {"items"}, null, null, null));
        db.execSQL("UPDATE items SET name = 'y' WHERE id = 1");
        // A further update is then seen by the flow's collect as the set holding only items.
        assertEquals(java.util.Collections.singleton("items"), flow.collect(null));

        // A count of -1 undoes the earlier +1, so the next sync clears the flag and drops all
        // three triggers.
        states.observe(new String[] {"items"}, -1);
        new CoroutineBody(flow, null, 4).invoke(new PooledConnection(db), null);
        assertFalse(states.flags[0]);
        assertEquals(0, triggers());
    }

    @Test
    public void kind4DoesNothingInsideTransactionOrWithoutChange() {
        TableStates states = new TableStates(source, "items");
        SuspendableFlow flow = tracker(states);
        // With nothing observed, a sync creates no triggers.
        new CoroutineBody(flow, null, 4).invoke(new PooledConnection(db), null);
        assertEquals(0, triggers());

        states.observe(new String[] {"items"}, 1);
        // While a transaction is open the sync does nothing, so no triggers appear and isChanged
        // still reports the pending change.
        db.beginTransaction();
        try {
            new CoroutineBody(flow, null, 4).invoke(new PooledConnection(db), null);
        } finally {
            db.endTransaction();
        }
        assertEquals(0, triggers());
        assertTrue(TableStates.isChanged(states));
    }

    @Test
    public void kind4ReleasesLockWhenSyncFails() {
        // Creating triggers on a missing table throws; the check is only that active and lock are
        // cleared on that path too.
        TableStates states = new TableStates(source, "missing");
        states.observe(new String[] {"missing"}, 1);
        try {
            new CoroutineBody(tracker(states), null, 4).invoke(new PooledConnection(db), null);
        } catch (SQLiteException expected) {
            // no such table
        }
        assertFalse(states.active);
        assertFalse(states.lock.isLocked());
    }

    @Test
    public void kind11RunsBlockOnWriterConnection() {
        // The block receives the connection, deletes row 1 and returns "done", which kind 11
        // passes back; the select that follows then sees two rows.
        functions.BlockFunction block = (connection, continuation) -> {
            ((PooledConnection) connection).db.execSQL("DELETE FROM items WHERE id = 1");
            return "done";
        };
        Object result = new CoroutineBody(coroutines.ExecutionContext.EMPTY, source, block, null, 11).invoke(null, null);
        assertEquals("done", result);
        assertEquals(2, select("SELECT id FROM items").size());
    }
}
