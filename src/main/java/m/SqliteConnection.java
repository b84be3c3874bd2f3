package m;

import android.database.sqlite.SQLiteDatabase;

import app.db3.SqlBinder;

/** A connection to an SQLite database that prepares statements on it. */
public class SqliteConnection implements SqlBinder {
    public final SQLiteDatabase database;

    public SqliteConnection(SQLiteDatabase database) {
        this.database = database;
    }

    /** Prepares sql; an invalid statement fails here with SQLite's error. */
    @Override
    public SqliteStatement prepare(String sql) {
        return new SqliteStatement(database, sql);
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
