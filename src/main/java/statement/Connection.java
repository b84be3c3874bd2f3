package statement;

import android.database.sqlite.SQLiteDatabase;

/** The driver's connection on an open SQLite database: the program's SqlBinder (m.SqliteConnection). */
public final class Connection extends m.SqliteConnection implements driver.DriverConnection {
    public Connection(SQLiteDatabase database) {
        super(database);
    }
}
