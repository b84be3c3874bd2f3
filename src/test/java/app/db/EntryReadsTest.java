/*
 * Drives the app's entry reads against the WoodDatabase of the Robolectric application, seeded
 * with three cache rows before each test. It covers EntrySync.load, both started fresh and resumed
 * from a hand-built LoadContinuation, then the column order of inserted rows and the modes of
 * BlockingFunction and QueryFunction. Several paths are expected to stop with SQLiteException or
 * IllegalArgumentException, and the tests check that nothing reached the collecting function
 * before they stopped.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteException;
import app.ErrorResult;
import app.LoadResult;
import app.NoOpResult;
import app.PageResult;
import app.loader.EntryRow;
import app.media.SqlQuery;
import com.example.automator.App;
import com.tonytangandroid.wood.WoodDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import units.UnitValue;

/** Entry reads through EntrySync, BlockingFunction, EntryListQuery and QueryFunction. */
@RunWith(RobolectricTestRunner.class)
public class EntryReadsTest {
    private App app;
    private CacheDao dao;
    private m.SqliteConnection connection;
    private final List<Object> applied = new ArrayList<>();
    /**
     * Appends every value the load applies, so a test sees exactly which rows reached the function
     * and in what order.
     */
    private final Function collect = applied::add;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        WoodDatabase db = WoodDatabase.getInstance(app);
        dao = (CacheDao) db.cacheDao();
        connection = (m.SqliteConnection) dao.database.connection;
        // Inserts rows with times 1 to 3; later queries rely on them taking ids 1 to 3, so the
        // next insert gets id 4.
        for (int i = 1; i <= 3; i++) {
            CacheRow row = new CacheRow();
            row.time = i;
            row.title = "t" + i;
            dao.insert(row);
        }
    }

    /** A load frame resumed with result, as a suspended page load resumes it. */
    private Object resume(Object result) throws Exception {
        // Rebuilds the state a suspended page load keeps: label 1 with the sign bit set, the
        // collecting function, a pager over cache_rows, a timeout and the page result being
        // resumed with.
        LoadContinuation frame = new LoadContinuation(EntrySync.INSTANCE, null);
        frame.label = 1 | Integer.MIN_VALUE;
        frame.collector = collect;
        frame.resolver = new EntryPager(dao, new SqlQuery("SELECT * FROM cache_rows", new RowBinder(2)),
                dao.database, new String[] {"cache_rows"});
        frame.timeout = 3000;
        frame.result = result;
        // The app and function arguments are null because everything load needs comes from the
        // frame.
        return EntrySync.INSTANCE.load(null, null, frame);
    }

    @Test
    public void loadStopsAtHiddenEntryQuery() {
        // A fresh load fails at its first query, before any row is applied.
        assertThrows(SQLiteException.class, () -> EntrySync.INSTANCE.load(app, collect, null));
        assertTrue(applied.isEmpty());
    }

    @Test
    public void resumedPageGoesRowByRowToFunctionUntilNoNextKey() throws Exception {
        CacheRow a = new CacheRow();
        CacheRow b = new CacheRow();
        // A page with no next key applies its rows in order, then load ends with Unit.
        assertSame(UnitValue.INSTANCE, resume(new PageResult(List.of(a, b), null)));
        assertEquals(List.of(a, b), applied);
        // a next key loads the next page through EntryPager, whose row reader needs hidden column names
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> resume(new PageResult(List.of(a), 3000)));
        // The message must contain the text that StringDecoder yields for this constant.
        assertTrue(e.getMessage(), e.getMessage().contains(strings.StringDecoder.decode(5405165371102075773L)));
    }

    @Test
    public void resultKindsOtherThanPage() throws Exception {
        IllegalStateException error = new IllegalStateException("boom");
        // The error result's own exception is rethrown, not wrapped.
        assertSame(error, assertThrows(IllegalStateException.class, () -> resume(new ErrorResult(error))));
        assertSame(UnitValue.INSTANCE, resume(new NoOpResult()));
        // An empty page ends with Unit even though it has a next key of 5.
        assertSame(UnitValue.INSTANCE, resume(new PageResult(List.of(), 5)));
        // A plain LoadResult matches none of the handled result kinds.
        assertThrows(androidx.fragment.app.NoBranchMatchedException.class,
                () -> resume(new LoadResult(List.of(), null, null, 0, 0)));
        assertTrue(applied.isEmpty());
    }

    @Test
    public void bindWritesRowColumnsInOrderWithNulls() {
        // Title and label are left unset so the insert must write them as NULL.
        CacheRow row = new CacheRow();
        row.time = 99;
        row.rank = 5;
        row.score = 7;
        dao.insert(row);
        // Id 4 is the row just inserted after the three seeded rows.
        m.SqliteStatement s = connection.prepare("SELECT time, title, rank, score, label FROM cache_rows WHERE id = 4");
        assertTrue(s.step());
        assertEquals(99, s.getLong(0));
        // The unset title was bound as NULL, and time, rank and score were bound to their own
        // columns.
        assertTrue(s.isNull(1));
        assertEquals(5, s.getLong(2));
        assertEquals(7, s.getLong(3));
        assertTrue(s.isNull(4));
        s.close();
    }

    @Test
    public void blockingFunctionsAndRowReaderStopAtHiddenText() {
        // Both BlockingFunction modes fail inside SQLite rather than returning.
        assertThrows(SQLiteException.class, () -> new BlockingFunction(0, 1).apply(connection));
        assertThrows(SQLiteException.class, () -> new BlockingFunction(1, 1).apply(connection));
        EntryRow rows = new EntryRow(connection.prepare("SELECT * FROM cache_rows").cursor());
        EntryListQuery query = new EntryListQuery(dao.database, new SqlQuery("", new RowBinder(2)), new String[0]);
        // Reading rows through a query with empty SQL and no tables throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> query.readRows(rows));
    }

    @Test
    public void queryFunctionKinds() {
        // Mode 0 needs a working query on the connection and fails in SQLite.
        assertThrows(SQLiteException.class, () -> new QueryFunction(0).invoke(connection));
        assertThrows(b2.NotImplementedError.class, () -> new QueryFunction(new e.UnimplementedQuerySource()).invoke(new e.UnimplementedQueryArgument()));
        // Mode 2 runs the statement and returns Unit.
        assertSame(UnitValue.INSTANCE, new QueryFunction(2).invoke(connection.prepare("SELECT 1")));
        m.SqliteStatement one = connection.prepare("SELECT id FROM cache_rows WHERE id = 2");
        // Mode 3 steps the same statement: true for the one matching row, then false once it is
        // used up.
        assertEquals(true, new QueryFunction(3).invoke(one));
        assertEquals(false, new QueryFunction(3).invoke(one));
        // Mode 4 reads the first column of every row into a set.
        assertEquals(Set.of(1, 2, 3), new QueryFunction(4).invoke(connection.prepare("SELECT id FROM cache_rows")));
        assertEquals("text", new QueryFunction(9).invoke("text"));
        // Mode 9 returns its argument as is, and null makes it throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new QueryFunction(9).invoke(null));
    }
}
