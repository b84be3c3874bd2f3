/*
 * Tests ResourceLoader paging ids from a table through LeafPageLoader, the page keys and counts
 * set by each request kind, and how a write to the observed table turns later loads into INVALID.
 * setUp gives each test a new database with items holding ids 1 to 12 and an empty notes table. It
 * also builds TableStates observing both tables and a ConflatedState whose tracker dispatches its
 * flow.
 */
package app.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import app.ItemRequest;
import app.LoadFailure;
import app.LoadResult;
import app.PageRequest;
import app.RangeRequest;
import app.db.CacheDao;
import app.db.CacheRow;
import app.db.LeafPageLoader;
import app.media.ConflatedState;
import app.media.SuspendableFlow;
import com.tonytangandroid.wood.WoodDatabase;
import components.AppComponent;
import coroutines.ExecutionContext;
import media.Dispatcher;
import media.Page;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.ConnectionSource;
import storage.QueryArgs;
import storage.TableStates;

/** Paging a table through ResourceLoader, on a real (Robolectric) SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {
    private SQLiteDatabase db;
    private ConnectionSource source;
    private TableStates states;
    private ConflatedState database;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE items (id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY)");
        for (int i = 1; i <= 12; i++) {
            db.execSQL("INSERT INTO items VALUES (?)", new Object[] {i});
        }
        source = new ConnectionSource(db);
        // TableStates tracks items and then notes, so counts[0] and flags[0] belong to items.
        states = new TableStates(source, "items", "notes");
        SuspendableFlow flow = new SuspendableFlow(states);
        database = new ConflatedState();
        database.component = new AppComponent(ExecutionContext.EMPTY);
        database.tracker = new Dispatcher(flow);
    }

    /**
     * Builds a loader that pages the SQL and observes only the named table.
     */
    private static ResourceLoader loader(ConflatedState database, String table, String sql) {
        LeafPageLoader leaf = new LeafPageLoader(database, new Page(sql, new QueryArgs(0)),
                new LeafPageLoader.Dao(database.resolve().tracker.source));
        LoadStep step = new LoadStep(2, leaf, LeafPageLoader.class, "convertRows", "", 0, 0);
        return new ResourceLoader(new String[] {table}, leaf, step);
    }

    private ResourceLoader loader(String sql) {
        return loader(database, "items", sql);
    }

    /**
     * Reads the first column of each row as an id, then checks the page's keys and its counts of
     * rows before and after.
     */
    private static void assertPage(LoadResult page, Integer prev, Integer next, int before, int after, long... ids) {
        long[] actual = new long[page.items.size()];
        for (int i = 0; i < actual.length; i++) {
            actual[i] = (Long) ((Object[]) page.items.get(i))[0];
        }
        assertArrayEquals(ids, actual);
        assertEquals(prev, page.prev);
        assertEquals(next, page.next);
        assertEquals(before, page.before);
        assertEquals(after, page.after);
    }

    @Test
    public void pagesTableUntilItChanges() {
        ResourceLoader loader = loader("SELECT id FROM items WHERE id > ? ORDER BY id");
        // The first ItemRequest with a null key and size 5 returns ids 1 to 5, no previous key,
        // next key 5, with 0 rows before and 12 - 5 = 7 after; the total 12 is stored in index.
        assertPage((LoadResult) loader.load(new ItemRequest(null, 5, false), null), null, 5, 0, 7, 1, 2, 3, 4, 5);
        assertEquals(12, loader.index.get());
        assertTrue(loader.done.get());
        // Continuing from key 5 returns ids 6 to 10, with 5 rows before and 2 after.
        assertPage((LoadResult) loader.load(new PageRequest(5, 5, false), null), 5, 10, 5, 2, 6, 7, 8, 9, 10);

        db.execSQL("INSERT INTO items VALUES (13)");
        // A write to items makes the next load return INVALID, mark the lifecycle invalid and
        // cancel the loader's scope.
        assertSame(ResourceLoader.INVALID, loader.load(new PageRequest(10, 5, false), null));
        assertTrue(loader.loader.lifecycle.invalid);
        assertTrue(((app.media.FlowLauncher.LaunchedJob) loader.scope).cancelled);
        // The cancelled collection no longer observes items: the next sync drops its triggers.
        assertEquals(0, states.counts[0]);
        // Collecting the flow syncs the triggers and drops the flag for items.
        database.tracker.flow.collect(null);
        assertFalse(states.flags[0]);
    }

    @Test
    public void pagesAppLogTableUntilItIsWritten() {
        // Works on the app's own cache table, starting from three rows.
        CacheDao dao = (CacheDao) WoodDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheDao();
        for (int i = 0; i < 3; i++) {
            dao.insert(new CacheRow());
        }
        ResourceLoader loader = loader(dao.database, CacheDao.TABLE, "SELECT id FROM cache_rows WHERE id > ? ORDER BY id");
        // A first page of 2 returns ids 1 and 2, next key 2, and 1 row after.
        assertPage((LoadResult) loader.load(new ItemRequest(null, 2, false), null), null, 2, 0, 1, 1, 2);
        dao.insert(new CacheRow());
        // A fourth row written through the same DAO invalidates the loader.
        assertSame(ResourceLoader.INVALID, loader.load(new PageRequest(2, 2, false), null));
    }

    @Test
    public void changeOfAnotherTableKeepsLoaderValid() {
        ResourceLoader loader = loader("SELECT id FROM items WHERE id > ? ORDER BY id");
        loader.load(new ItemRequest(null, 5, false), null);
        db.execSQL("INSERT INTO notes VALUES (1)");
        // A write to notes leaves the loader valid: the page after key 10 returns ids 11 and 12,
        // with no next key at the end.
        assertPage((LoadResult) loader.load(new PageRequest(10, 5, false), null), 10, null, 10, 0, 11, 12);
        assertFalse(loader.loader.lifecycle.invalid);
    }

    @Test
    public void pageBoundsFollowRequestKind() {
        ResourceLoader loader = loader("SELECT id FROM items WHERE id > ? ORDER BY id");
        // An ItemRequest with key 20, past the end, returns the last 5 rows: ids 8 to 12, with 12
        // - 5 = 7 rows before.
        assertPage((LoadResult) loader.load(new ItemRequest(20, 5, false), null), 7, null, 7, 0, 8, 9, 10, 11, 12);
        // A RangeRequest with key 7 returns the 5 rows ending at 7, ids 3 to 7, with 2 rows before
        // and 5 after.
        assertPage((LoadResult) loader.load(new RangeRequest(7, 5, false), null), 2, 7, 2, 5, 3, 4, 5, 6, 7);
        // Only 3 rows lie at or before key 3, so the page is shorter than 5, with no previous key
        // and 9 rows after.
        assertPage((LoadResult) loader.load(new RangeRequest(3, 5, false), null), null, 3, 0, 9, 1, 2, 3);
    }

    @Test
    public void tableChangeInvalidatesLoaderThroughCollector() {
        ResourceLoader loader = loader("SELECT id FROM items WHERE id > ? ORDER BY id");
        db.execSQL("DELETE FROM items WHERE id = 1");
        // A refresh naming no tables still picks up the delete from items and invalidates the
        // loader.
        states.refresh(new String[0], null, null, null);
        assertTrue(loader.loader.lifecycle.invalid);
    }

    @Test
    public void failureBecomesLoadFailure() {
        // The app's own page queries are hidden strings: a load of one stops at SQLite.
        ResourceLoader loader = loader(strings.StringDecoder.decode(5405166195735796605L));
        // The SQLite error is returned as a LoadFailure holding the SQLiteException, with no
        // items.
        Object result = loader.load(new ItemRequest(null, 5, false), null);
        assertTrue(((LoadFailure) result).value instanceof SQLiteException);
        assertNull(((LoadFailure) result).items);
    }
}
