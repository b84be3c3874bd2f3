package e;

import java.util.Set;

/** Statement helpers of the database functions. */
public final class u6e6u6e6u6e5u6e7_2 {
    private u6e6u6e6u6e5u6e7_2() {
    }

    /** The number of rows that the connection's last statement changed. */
    public static Object ۦۣۢۡ(m.u6e5u6e4u6e3u6e2_2 connection) {
        return app.media.FlowLauncher.changedRows(connection);
    }

    /** The set that the builder holds. */
    public static Set<Object> ۥۢۢۡ(d2.u6e5u6e5_2 builder) {
        return builder;
    }
}
