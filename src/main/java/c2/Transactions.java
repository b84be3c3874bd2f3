package c2;

import android.database.sqlite.SQLiteDatabase;

import app.media.ConflatedState;

/** Runs database functions on a database's connection. */
public final class Transactions {
    private Transactions() {
    }

    /** Runs block on the database's connection in a transaction (committed when it returns) and gives its result. */
    public static Object run(ConflatedState database, q2.Function1 block) {
        m.SqliteConnection connection = (m.SqliteConnection) database.connection;
        SQLiteDatabase db = connection.database;
        db.beginTransaction();
        try {
            Object result = block.invoke(connection);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
