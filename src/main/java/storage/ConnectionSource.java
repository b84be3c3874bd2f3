package storage;

import android.database.sqlite.SQLiteDatabase;
import coroutines.Continuation;
import functions.BinaryFunction;
import sources.DbSource;

/** Lends connections to a database. */
public final class ConnectionSource implements DbSource {
    public final SQLiteDatabase db;

    public ConnectionSource(SQLiteDatabase db) {
        this.db = db;
    }

    /** A new connection to the database. */
    @Override
    public Object load(Continuation continuation) {
        return new PooledConnection(db);
    }

    /** Runs block.invoke(connection, continuation) on a lent connection and gives its result. */
    public Object useConnection(boolean readOnly, BinaryFunction block, Continuation continuation) {
        return block.invoke(load(continuation), continuation);
    }
}
