/*
 * Connection callback that deletes the stored rows whose time is before since, and returns how
 * many rows that removed.
 */
package app.db;

/** Kind 1: deletes the stored entries older than since and gives the number deleted. */
public final class TimestampQuery implements q2.Function1 {
    public final int kind;
    public final long since;

    public TimestampQuery(int kind, long since) {
        this.kind = kind;
        this.since = since;
    }

    @Override
    public Object invoke(Object connection) {
        m.SqliteConnection db = (m.SqliteConnection) connection;
        m.SqliteStatement statement = db.prepare("DELETE FROM " + CacheDao.TABLE + " WHERE time < ?");
        try {
            statement.bindLong(1, since);
            statement.step();
        } finally {
            statement.close();
        }
        // Read after step on the same connection, so the count is that of this DELETE.
        return e.StatementFunctions.changedRows(db);
    }
}
