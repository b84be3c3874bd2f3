package app.media;

import app.function.FlowCollector;

/** A query's SQL with the function that binds its arguments (RowBinder kind 2: none). */
public final class SqlQuery implements QueryCallback {
    public final String sql;
    public final FlowCollector binder;

    public SqlQuery(String sql, FlowCollector binder) {
        this.sql = sql;
        this.binder = binder;
    }

    @Override
    public String sql() {
        return sql;
    }
}
