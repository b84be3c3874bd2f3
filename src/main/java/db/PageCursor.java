package db;

import binding.StatementBinding;
import functions.BinaryFunction;
import coroutines.Continuation;
import media.Page;
import storage.PooledConnection;

/** Reads the rows of a page's query on the connection it is invoked with. */
public final class PageCursor implements BinaryFunction {
    public final Page page;
    public final int kind;

    public PageCursor(Page page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection, Object continuation) {
        return ((PooledConnection) connection).usePrepared(page.sql, new StatementBinding(page.args, 1),
                (Continuation) continuation);
    }
}
