/*
 * Runs work on one SQLiteDatabase. withTransaction wraps a body in a transaction and passes it
 * this connection, so the body can call usePrepared inside that transaction. usePrepared runs a
 * query with the caller's argument binding and reads all of its rows into memory, and
 * isInTransaction reports the database's transaction state.
 */
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import binding.StatementBinding;
import coroutines.Continuation;
import functions.BinaryFunction;
import java.util.ArrayList;
import java.util.List;

/** A connection to a database, lent to one body at a time. */
public final class PooledConnection implements StatementRunner {
    public final SQLiteDatabase db;

    public PooledConnection(SQLiteDatabase db) {
        this.db = db;
    }

    public Object isInTransaction(Continuation continuation) {
        return db.inTransaction();
    }

    /** Runs body.invoke(this, continuation) in a transaction (DEFERRED: a reader's) that commits when the body returns. */
    public Object withTransaction(TransactionType type, BinaryFunction body, Continuation continuation) {
        // IMMEDIATE begins a non-exclusive write transaction; any other type begins a read-only
        // one.
        if (type == TransactionType.IMMEDIATE) {
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransactionReadOnly();
        }
        try {
            Object result = body.invoke(this, continuation);
            // The transaction is marked successful only after the body returns; if the body
            // throws, this step is skipped and endTransaction rolls the work back.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Prepares sql, lets binding bind it, and reads every row (each an Object[] of its columns). */
    @Override
    public Object usePrepared(String sql, StatementBinding binding, Continuation continuation) {
        // The cursor factory lets binding fill the compiled query's parameters before the cursor
        // is made. No selection arguments are passed, so binding supplies every value.
        Cursor cursor = db.rawQueryWithFactory((database, driver, table, query) -> {
            binding.invoke(query, continuation);
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
        try {
            List<Object[]> rows = new ArrayList<>();
            // Every row is read here, before returning, so the cursor can be closed afterwards.
            while (cursor.moveToNext()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    // Each column keeps its storage type: INTEGER becomes a Long, FLOAT a Double,
                    // BLOB a byte[], NULL null, and anything else a String. A row (3, 'x', NULL)
                    // reads as {3L, "x", null}.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row[i] = cursor.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: row[i] = cursor.getDouble(i); break;
                        case Cursor.FIELD_TYPE_BLOB: row[i] = cursor.getBlob(i); break;
                        case Cursor.FIELD_TYPE_NULL: row[i] = null; break;
                        default: row[i] = cursor.getString(i);
                    }
                }
                rows.add(row);
            }
            return rows;
        } finally {
            // The cursor is closed in finally, so a failure while reading still releases it.
            cursor.close();
        }
    }
}
