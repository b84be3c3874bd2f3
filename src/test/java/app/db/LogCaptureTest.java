/*
 * Tests BufferedLogTree, which stores log calls as cache_rows rows on its executor's thread pool,
 * and CacheExpiryManager, which deletes old rows. A stored call puts the tag in title, the
 * priority in rank and the message in label. Each test logs or inserts rows, then shuts the pool
 * down and waits so every write has finished before reading the rows back as title/rank/label.
 * setUp moves the shared last clean-up time to now, so writes evict nothing unless a test moves it
 * back.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.util.Log;
import com.example.automator.App;
import com.tonytangandroid.wood.WoodDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Log capture into the app's WoodDatabase, and the clean-up of old entries. */
@RunWith(RobolectricTestRunner.class)
public class LogCaptureTest {
    private App app;
    private WoodDatabase db;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        db = WoodDatabase.getInstance(app);
        // lastCleanup is static and shared by every manager; setting it to now stops a write from
        // triggering eviction.
        CacheExpiryManager.lastCleanup = System.currentTimeMillis();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Rows come back in id order, which is insertion order; the time column is selected but
        // not used in the text.
        try (Cursor c = db.sqlite.rawQuery("SELECT time, title, rank, label FROM cache_rows ORDER BY id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(1) + "/" + c.getInt(2) + "/" + c.getString(3));
            }
        }
        return rows;
    }

    private static void drain(BufferedLogTree tree) throws InterruptedException {
        // Shutting down and awaiting the pool waits out queued writes, and the tree cannot log
        // after this, so tests build a new tree for each batch.
        tree.executor.threadPool.shutdown();
        assertTrue(tree.executor.threadPool.awaitTermination(5, TimeUnit.SECONDS));
    }

    /**
     * Inserts straight through the DAO with title old and rank 4, skipping the tree and its
     * filters.
     */
    private void storeAt(long time, String message) {
        CacheRow row = new CacheRow();
        row.time = time;
        row.title = "old";
        row.rank = 4;
        row.label = message;
        ((CacheDao) db.cacheDao()).insert(row);
    }

    @Test
    public void logStoresCallsAtOrAboveMinLevel() throws Exception {
        long before = System.currentTimeMillis();
        BufferedLogTree tree = new BufferedLogTree(app);
        // Priority 2 is below the minimum level and is dropped.
        tree.log(2, "Net", "verbose");
        tree.log(4, "Net", "info");
        tree.log(6, "Db", "error!");
        drain(tree);
        List<String> rows = rows();
        assertEquals(2, rows.size());
        assertTrue(rows.contains("Net/4/info"));
        assertTrue(rows.contains("Db/6/error!"));
        try (Cursor c = db.sqlite.rawQuery("SELECT MIN(time) FROM cache_rows", null)) {
            c.moveToFirst();
            // Stored times are taken when the call is captured, so none is earlier than the start
            // of the test.
            assertTrue(c.getLong(0) >= before);
        }
    }

    @Test
    public void filtersKeepOnlyTagsThatSomeFilterContains() throws Exception {
        BufferedLogTree tree = new BufferedLogTree(app);
        // A tag is kept when some filter contains it without regard to case: NETWORK contains work
        // and net but not db.
        tree.filters.add("NETWORK");
        tree.log(4, "work", "kept");
        tree.log(4, "db", "dropped");
        // Priority 3 is kept, so together with the first test the minimum level is 3.
        tree.log(3, "net", "kept too");
        drain(tree);
        assertEquals(java.util.Set.of("work/4/kept", "net/3/kept too"), new java.util.HashSet<>(rows()));
    }

    @Test
    public void writeEvictsExpiredEntriesOnceRefreshIntervalPassed() throws Exception {
        long now = System.currentTimeMillis();
        // One row is two days old, past expiry; the other is one hour old, within it.
        storeAt(now - TimeUnit.DAYS.toMillis(2), "expired");
        storeAt(now - TimeUnit.HOURS.toMillis(1), "recent");
        BufferedLogTree tree = new BufferedLogTree(app);
        tree.log(4, "t", "a");
        drain(tree);
        // The last clean-up is recent, so this write evicts nothing.
        assertEquals(3, rows().size()); // last clean-up just now: nothing evicted

        // Three hours ago is past the manager's refresh interval, so the next write evicts before
        // inserting.
        CacheExpiryManager.lastCleanup = now - TimeUnit.HOURS.toMillis(3);
        tree = new BufferedLogTree(app);
        tree.log(4, "t", "b");
        drain(tree);
        // Only the expired row is gone, and lastCleanup is moved forward to the time of that
        // clean-up.
        assertEquals(List.of("old/4/recent", "t/4/a", "t/4/b"), rows());
        assertTrue(CacheExpiryManager.lastCleanup >= now);
    }

    @Test
    public void evictDeletesEntriesOlderThanSinceAndLogsCount() {
        storeAt(1000, "a");
        storeAt(2000, "b");
        storeAt(3000, "c");
        // Deletes rows whose time is below 2500: the rows at 1000 and 2000 go and the row at 3000
        // stays.
        new CacheExpiryManager(app, Interval.FREQUENT).evict(2500);
        assertEquals(List.of("old/4/c"), rows());
        ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.INFO, item.type);
        // An info log reports the deleted count first: 2 rows, then "#".
        assertTrue(item.msg, item.msg.startsWith("2#"));
    }

    @Test
    public void intervalsSetExpiryAndRefresh() {
        CacheExpiryManager frequent = new CacheExpiryManager(app, Interval.FREQUENT);
        CacheExpiryManager standard = new CacheExpiryManager(app, Interval.STANDARD);
        CacheExpiryManager infrequent = new CacheExpiryManager(app, Interval.INFREQUENT);
        // FREQUENT keeps rows 1 hour and refreshes every 30 minutes; STANDARD 1 day and 2 hours;
        // INFREQUENT 7 days and 2 hours.
        assertEquals(TimeUnit.HOURS.toMillis(1), frequent.expiryMillis);
        assertEquals(TimeUnit.MINUTES.toMillis(30), frequent.refreshMillis);
        assertEquals(TimeUnit.DAYS.toMillis(1), standard.expiryMillis);
        assertEquals(TimeUnit.HOURS.toMillis(2), standard.refreshMillis);
        assertEquals(TimeUnit.DAYS.toMillis(7), infrequent.expiryMillis);
        assertEquals(TimeUnit.HOURS.toMillis(2), infrequent.refreshMillis);
    }
}
