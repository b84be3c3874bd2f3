package app.db;

import app.media.ConflatedState;

/** Stores the log entries (CacheRows) of the app's WoodDatabase. */
public final class CacheDao {
    public static final String TABLE = "cache_rows";
    public final ConflatedState database;

    public CacheDao(ConflatedState database) {
        this.database = database;
    }

    /** Stores row, bound as EntrySync.bind binds it; an id of 0 gets a new id. */
    public void insert(CacheRow row) {
        c2.Transactions.run(database, connection -> {
            m.SqliteStatement statement = ((m.SqliteConnection) connection).prepare("INSERT INTO " + TABLE
                    + " (id, time, title, rank, score, label) VALUES (nullif(?, 0), ?, ?, ?, ?, ?)");
            try {
                EntrySync.bind(statement, row);
                return statement.step();
            } finally {
                statement.close();
            }
        });
    }
}
