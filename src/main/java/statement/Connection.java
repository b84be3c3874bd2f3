package statement;

import android.database.sqlite.SQLiteDatabase;

/** The driver's connection on an open SQLite database: the program's SqlBinder (m.u6e5u6e4u6e3u6e2_2). */
public final class Connection extends m.u6e5u6e4u6e3u6e2_2 implements driver.DriverConnection {
    public Connection(SQLiteDatabase database) {
        super(database);
    }
}
