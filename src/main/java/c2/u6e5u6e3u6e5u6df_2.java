package c2;

import android.database.sqlite.SQLiteDatabase;

import app.media.ConflatedState;

/** Runs database functions on a database's connection. */
public final class u6e5u6e3u6e5u6df_2 {
    private u6e5u6e3u6e5u6df_2() {
    }

    /** Runs block on the database's connection in a transaction (committed when it returns) and gives its result. */
    public static Object ۥۣ۟ۡ(ConflatedState database, q2.u6e6u6e1u6dfu6e4_2 block) {
        m.u6e5u6e4u6e3u6e2_2 connection = (m.u6e5u6e4u6e3u6e2_2) database.connection;
        SQLiteDatabase db = connection.database;
        db.beginTransaction();
        try {
            Object result = block.ۥۥ(connection);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
