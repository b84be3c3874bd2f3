package m;

import android.database.sqlite.SQLiteDatabase;

import app.db3.SqlBinder;

/** A connection to an SQLite database that prepares statements on it. */
public class u6e5u6e4u6e3u6e2_2 implements SqlBinder {
    public final SQLiteDatabase database;

    public u6e5u6e4u6e3u6e2_2(SQLiteDatabase database) {
        this.database = database;
    }

    /** Prepares sql; an invalid statement fails here with SQLite's error. */
    public u6e5u6e5u6e4u6e1_2 ۥۣۣۢ(String sql) {
        return new u6e5u6e5u6e4u6e1_2(database, sql);
    }

    @Override
    public u6e5u6e5u6e4u6e1_2 prepare(String sql) {
        return ۥۣۣۢ(sql);
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public void close() {
        database.close();
    }
}
