package app.db2;

import app.db3.SqlStatement;
import java.util.Iterator;
import java.util.LinkedHashMap;
import runtime.RuntimeHelpers;
import support.Session;

/**
 * FailureHolder's statement cache: at most maxSize statements prepared on the holder's source, kept
 * by their SQL; the least recently used is dropped, and closed, first. count is the number kept.
 */
public final class Limiter extends Session {
    public final FailureHolder holder;
    public final int maxSize;
    private final LinkedHashMap<Object, SqlStatement> statements = new LinkedHashMap<>(16, 0.75f, true);

    public Limiter(FailureHolder holder, int maxSize) {
        this.holder = holder;
        this.maxSize = maxSize;
    }

    /** The statement kept for the SQL, prepared on the source when there is none. */
    public Object lookup(Object sql) {
        SqlStatement statement;
        synchronized (mutex) {
            statement = statements.get(sql);
            if (statement == null) {
                statement = holder.source.prepare((String) sql);
                statements.put(sql, statement);
                count = statements.size();
            }
        }
        cancel(maxSize);
        return statement;
    }

    /** Drops and closes the least recently used statements until at most size are kept (-1: all). */
    public void cancel(int size) {
        while (true) {
            SqlStatement dropped;
            synchronized (mutex) {
                if (statements.isEmpty() || count <= size) {
                    return;
                }
                Iterator<SqlStatement> eldest = statements.values().iterator();
                dropped = eldest.next();
                eldest.remove();
                count = statements.size();
            }
            RuntimeHelpers.closeFinally(dropped, null);
        }
    }
}
