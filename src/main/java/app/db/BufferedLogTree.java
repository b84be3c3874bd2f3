/*
 * Logs only entries that pass a minimum priority and an optional tag filter, then hands each one
 * to a small thread pool as a LogWriteTask, so the caller never waits for the write. The
 * constructor builds that pool, opens the shared WoodDatabase, creates a CacheExpiryManager with
 * the standard interval and opens private preferences. minLevel and filters are public mutable
 * state that every log call reads.
 */
package app.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.automator.App;
import com.tonytangandroid.wood.WoodDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.LogTree;
import strings.StringDecoder;

public final class BufferedLogTree extends LogTree {
    public final int maxSize;
    public final WoodDatabase database;
    public final PooledExecutor executor;
    public final SharedPreferences prefs;
    public final Context context;
    public final ArrayList filters;
    public CacheExpiryManager expiryManager;
    public int minLevel;
    public static final Interval DEFAULT_INTERVAL;

    public BufferedLogTree(final App app) {
        super();
        this.maxSize = 250000;
        this.filters = new ArrayList<String>();
        // Entries with a priority below 3 are dropped before any filtering or queuing.
        this.minLevel = 3;
        final PooledExecutor pooledExecutor = new PooledExecutor();
        final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        final TimeUnit keepAliveUnit = PooledExecutor.KEEP_ALIVE_UNIT;
        final NumberedThreadFactory threadFactory = new NumberedThreadFactory();
        // Thread numbering starts here, so the first pool thread's name ends in 0.
        threadFactory.counter = 0;
        // Two core threads, at most five, and idle extra threads end after 3 seconds; the queue is
        // unbounded, so once both core threads are busy new tasks wait in it rather than starting
        // more threads.
        pooledExecutor.threadPool = new ThreadPoolExecutor(2, 5, 3L, keepAliveUnit, workQueue, threadFactory);
        this.executor = pooledExecutor;
        this.context = app.getApplicationContext();
        this.database = WoodDatabase.getInstance(app);
        this.expiryManager = new CacheExpiryManager(this.context, BufferedLogTree.DEFAULT_INTERVAL);
        this.prefs = app.getSharedPreferences(StringDecoder.decode(5405174175785032573L), Context.MODE_PRIVATE);
    }

    @Override
    public final void log(final int priority, final String tag, final String message) {
        // Example: priority 2 returns at once while minLevel is 3; priority 3 or higher goes on to
        // the filter check.
        if (priority < this.minLevel) {
            return;
        }
        // With filters set, only a tag that one of them contains is logged.
        if (!this.filters.isEmpty()) {
            // A null tag throws NullPointerException here, but only when filters is non-empty.
            final String lowerCase = tag.toLowerCase();
            final Iterator<Object> iterator = this.filters.iterator();
            boolean matched = false;
            while (iterator.hasNext()) {
                // Matching is case-insensitive and asks whether the filter contains the tag:
                // filter "NetworkSync" accepts tag "sync" but rejects tag "SyncWorker".
                if (((String) iterator.next()).toLowerCase().contains(lowerCase)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return;
            }
        }
        // The write is only queued, so log returns before it runs and writes may finish in a
        // different order across the two core threads.
        final LogWriteTask runnable = new LogWriteTask(this, priority, tag, message);
        this.executor.execute(runnable);
    }

    static {
        StringDecoder.decode(5405174609576729469L);
        StringDecoder.decode(5405174811440192381L);
        DEFAULT_INTERVAL = Interval.STANDARD;
    }
}
