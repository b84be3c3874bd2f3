package media;

import storage.QueryArgs;

/** A query: its SQL and the arguments bound to it. */
public final class Page {
    public final String sql;
    public final QueryArgs args;

    public Page(String sql, QueryArgs args) {
        this.sql = sql;
        this.args = args;
    }
}
