/*
 * Stores bindings in a TreeMap keyed by index and applies them only when the work runs. For a
 * query, that is when the cursor opens; for any other statement, it is on each step, which binds
 * and executes the compiled statement. Bindings set after the cursor has opened take effect only
 * after reset closes it. close calls reset, so the cursor is closed before the compiled statement.
 */
package m;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import app.db3.SqlStatement;

import java.util.Map;
import java.util.TreeMap;

/**
 * A prepared SQLite statement. A query steps through its rows with a cursor opened on the first
 * read; any other statement runs once on step.
 */
public final class SqliteStatement implements SqlStatement {
    private final SQLiteDatabase database;
    private final String sql;
    private final SQLiteStatement compiled;
    private final boolean query;
    private final Map<Integer, Object> bindings = new TreeMap<Integer, Object>();
    private Cursor cursor;
    private boolean closed;

    public SqliteStatement(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
        this.compiled = database.compileStatement(sql);
        int type = DatabaseUtils.getSqlStatementType(sql);
        this.query = type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA;
    }

    /** Steps to the next row; false when there is none (or the statement is not a query). */
    @Override
    public boolean step() {
        // Each step of a statement that is not a query binds the current values and executes it
        // again.
        if (!query) {
            bind(compiled);
            compiled.execute();
            return false;
        }
        return cursor().moveToNext();
    }

    /** The cursor over the query's rows, opened with the bindings so far. */
    public Cursor cursor() {
        if (cursor == null) {
            // The factory binds the values stored at this moment into the program before the
            // cursor is created.
            cursor = database.rawQueryWithFactory((db, driver, table, program) -> {
                bind(program);
                return new SQLiteCursor(driver, table, program);
            }, sql, null, null);
        }
        return cursor;
    }

    /**
     * Old bindings are cleared first, so only the current map is applied. Entries are bound in
     * index order, as null, as a long for a Long, or otherwise as a string.
     */
    private void bind(SQLiteProgram program) {
        program.clearBindings();
        for (Map.Entry<Integer, Object> entry : bindings.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                program.bindNull(entry.getKey());
            } else if (value instanceof Long) {
                program.bindLong(entry.getKey(), (Long) value);
            } else {
                program.bindString(entry.getKey(), (String) value);
            }
        }
    }

    @Override
    public int getColumnCount() {
        // A statement that is not a query reports 0 columns without opening a cursor.
        return query ? cursor().getColumnCount() : 0;
    }

    @Override
    public String getColumnName(int index) {
        return cursor().getColumnName(index);
    }

    @Override
    public void bindLong(int index, long value) {
        bindings.put(index, value);
    }

    @Override
    public void bindString(String value, int index) {
        bindings.put(index, value);
    }

    @Override
    public void bindNull(int index) {
        bindings.put(index, null);
    }

    @Override
    public void clearBindings() {
        bindings.clear();
    }

    @Override
    public void reset() {
        // Closing and dropping the cursor makes the next read open a new one with the current
        // bindings.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    @Override
    public String getString(int index) {
        return cursor().getString(index);
    }

    @Override
    public long getLong(int index) {
        return cursor().getLong(index);
    }

    @Override
    public boolean isNull(int index) {
        return cursor().isNull(index);
    }

    @Override
    public int getCount() {
        return cursor().getCount();
    }

    @Override
    public void moveTo(int index) {
        cursor().moveToPosition(index);
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // The cursor is closed before the compiled statement it came from.
        reset();
        compiled.close();
        closed = true;
    }
}
