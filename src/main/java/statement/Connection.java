package statement;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import app.db3.SqlBinder;
import app.db3.SqlStatement;
import java.util.ArrayList;

/**
 * A connection on an open SQLite database (written by H2 for the sqlite area: the program's
 * app.db3 SqlBinder over android.database.sqlite). Its statements bind by 1-based index.
 */
public final class Connection implements driver.DriverConnection {
    public final SQLiteDatabase database;

    public Connection(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SqlStatement prepare(String sql) {
        return new Prepared(database, sql);
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public void close() {
        database.close();
    }

    /**
     * A prepared statement: a query (SELECT, PRAGMA, WITH) is read row by row through a cursor opened
     * at the first read with the bindings then set; any other statement runs once per step().
     */
    static final class Prepared implements SqlStatement {
        final SQLiteDatabase database;
        final String sql;
        final boolean rows;
        final ArrayList<Object> args = new ArrayList<>();
        Cursor cursor;
        boolean closed;

        Prepared(SQLiteDatabase database, String sql) {
            this.database = database;
            this.sql = sql;
            String start = sql.trim();
            start = start.substring(0, Math.min(3, start.length())).toUpperCase(java.util.Locale.ROOT);
            this.rows = start.equals("SEL") || start.equals("PRA") || start.equals("WIT");
            // Compiled once here so that SQL SQLite rejects fails at prepare, as SQLite's own prepare does.
            database.compileStatement(sql).close();
        }

        private void bind(int index, Object value) {
            while (args.size() < index) {
                args.add(null);
            }
            args.set(index - 1, value);
        }

        private void bindAll(SQLiteProgram program) {
            for (int i = 0; i < args.size(); i++) {
                Object value = args.get(i);
                if (value == null) {
                    program.bindNull(i + 1);
                } else if (value instanceof Long) {
                    program.bindLong(i + 1, (Long) value);
                } else {
                    program.bindString(i + 1, (String) value);
                }
            }
        }

        private Cursor cursor() {
            if (cursor == null) {
                cursor = database.rawQueryWithFactory((db, driver, table, query) -> {
                    bindAll(query);
                    return new SQLiteCursor(driver, table, query);
                }, sql, null, null);
            }
            return cursor;
        }

        @Override public void bindLong(int index, long value) {
            bind(index, value);
        }

        @Override public void bindString(String value, int index) {
            bind(index, value);
        }

        @Override public void bindNull(int index) {
            bind(index, null);
        }

        @Override public void clearBindings() {
            args.clear();
        }

        /** A query moves to its next row (false past the last); any other statement runs and gives false. */
        @Override public boolean step() {
            if (rows) {
                return cursor().moveToNext();
            }
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                bindAll(statement);
                statement.execute();
            } finally {
                statement.close();
            }
            return false;
        }

        /** Back to before the first row: the next read runs the query again. */
        @Override public void reset() {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        @Override public int getColumnCount() {
            return cursor().getColumnCount();
        }

        @Override public String getColumnName(int index) {
            return cursor().getColumnName(index);
        }

        @Override public String getString(int index) {
            return cursor().getString(index);
        }

        @Override public long getLong(int index) {
            return cursor().getLong(index);
        }

        @Override public boolean isNull(int index) {
            return cursor().isNull(index);
        }

        @Override public int getCount() {
            return cursor().getCount();
        }

        @Override public void moveTo(int index) {
            cursor().moveToPosition(index);
        }

        @Override public boolean isClosed() {
            return closed;
        }

        @Override public void close() {
            reset();
            closed = true;
        }
    }
}
