package e;

import java.util.Set;

/** Statement helpers of the database functions. */
public final class StatementFunctions {
    private StatementFunctions() {
    }

    /** The number of rows that the connection's last statement changed. */
    public static Object changedRows(m.SqliteConnection connection) {
        return app.media.FlowLauncher.changedRows(connection);
    }

    /** The set that the builder holds. */
    public static Set<Object> build(d2.SetBuilder builder) {
        return builder;
    }
}
