package app.db;

import app.function.FlowCollector;

import units.UnitValue;

/** Binds a query's arguments to its statement; kind 2 is the query without arguments: it binds nothing. */
public final class RowBinder implements FlowCollector {
    public final int kind;

    public RowBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object statement) {
        return UnitValue.INSTANCE;
    }
}
