package app.db;

/** Kind 1: deletes the stored entries older than since and gives the number deleted. */
public final class TimestampQuery implements q2.u6e6u6e1u6dfu6e4_2 {
    public final int kind;
    public final long since;

    public TimestampQuery(int kind, long since) {
        this.kind = kind;
        this.since = since;
    }

    @Override
    public Object ۥۥ(Object connection) {
        m.u6e5u6e4u6e3u6e2_2 db = (m.u6e5u6e4u6e3u6e2_2) connection;
        m.u6e5u6e5u6e4u6e1_2 statement = db.ۥۣۣۢ("DELETE FROM " + CacheDao.TABLE + " WHERE time < ?");
        try {
            statement.bindLong(1, since);
            statement.ۥۧۨۡ();
        } finally {
            statement.close();
        }
        return e.u6e6u6e6u6e5u6e7_2.ۦۣۢۡ(db);
    }
}
