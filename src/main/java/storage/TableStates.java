package storage;

import android.database.Cursor;
import coroutines.Continuation;
import flows.ChangeCollector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The observed tables of a database: how many observers each has (counts), whether its change
 * triggers are on (flags), and the table changes they record (in a temporary log table).
 */
public final class TableStates {
    static final String LOG = "table_change_log";

    public final String[] tables;
    public final long[] counts;
    public final boolean[] flags;
    public final ReentrantLock lock = new ReentrantLock();
    public final ReentrantLock stateLock = new ReentrantLock();
    public final ConnectionSource source;
    private final List<Object[]> collectors = new CopyOnWriteArrayList<>();
    private boolean changed;
    public boolean active;

    public TableStates(ConnectionSource source, String... tables) {
        this.source = source;
        this.tables = tables;
        this.counts = new long[tables.length];
        this.flags = new boolean[tables.length];
    }

    /** Whether the observed tables changed since the triggers were last brought in line. */
    public static boolean isChanged(TableStates states) {
        return states.changed;
    }

    /** Takes the change: the triggers are being brought in line with it. */
    public static void markChanged(TableStates states) {
        states.changed = false;
    }

    public static void setActive(TableStates states, boolean active) {
        states.active = active;
    }

    /** Counts one more (delta 1) or one fewer (delta -1) observer of names. */
    public void observe(String[] names, int delta) {
        stateLock.lock();
        try {
            for (String name : names) {
                for (int i = 0; i < tables.length; i++) {
                    if (tables[i].equalsIgnoreCase(name)) {
                        long before = counts[i];
                        counts[i] += delta;
                        if ((before == 0) != (counts[i] == 0)) {
                            changed = true;
                        }
                    }
                }
            }
        } finally {
            stateLock.unlock();
        }
    }

    /** Sends each change of names to collector until the collector throws a CancellationException. */
    public void addCollector(String[] names, ChangeCollector collector) {
        collectors.add(new Object[] {names, collector});
    }

    /** Sends no more changes to collector. */
    public void removeCollector(ChangeCollector collector) {
        collectors.removeIf(entry -> entry[1] == collector);
    }

    /**
     * Reads and clears the changes the triggers recorded, hands them to the collectors, and tells
     * whether any of names changed. before and after run around it.
     */
    public Object refresh(String[] names, Runnable before, Runnable after, Continuation continuation) {
        if (before != null) {
            before.run();
        }
        List<String> changedTables = takeChanges(continuation);
        if (after != null) {
            after.run();
        }
        boolean any = false;
        for (Object[] entry : collectors) {
            List<String> matched = new ArrayList<>();
            for (String name : (String[]) entry[0]) {
                for (String table : changedTables) {
                    if (table.equalsIgnoreCase(name)) {
                        matched.add(table);
                    }
                }
            }
            if (!matched.isEmpty()) {
                try {
                    ((ChangeCollector) entry[1]).emit(matched, continuation);
                } catch (CancellationException e) {
                    collectors.remove(entry);
                }
            }
        }
        for (String name : names) {
            for (String table : changedTables) {
                any |= table.equalsIgnoreCase(name);
            }
        }
        return any;
    }

    /** Reads and clears the table changes that the triggers recorded (none inside a transaction). */
    public List<String> takeChanges(Continuation continuation) {
        List<String> changedTables = new ArrayList<>();
        PooledConnection connection = (PooledConnection) source.load(continuation);
        if (!connection.db.inTransaction()) {
            connection.db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + LOG
                    + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            Cursor cursor = connection.db.rawQuery("SELECT table_id FROM " + LOG + " WHERE invalidated = 1", null);
            try {
                while (cursor.moveToNext()) {
                    changedTables.add(tables[cursor.getInt(0)]);
                }
            } finally {
                cursor.close();
            }
            connection.db.execSQL("UPDATE " + LOG + " SET invalidated = 0 WHERE invalidated = 1");
        }
        return changedTables;
    }
}
