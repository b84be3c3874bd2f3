/*
 * Counts the rows of the owner's page query, stores that count in owner.index, and then hands the
 * request, the page, the count and owner.step to CursorColumns.queryPage to load the page.
 */
package loader;

import app.LoadRequest;
import app.loader.ResourceLoader;
import binding.StatementBinding;
import continuations.ContinuationImpl;
import coroutines.Continuation;
import functions.BinaryFunction;
import java.util.List;
import sql.CursorColumns;
import storage.PooledConnection;

/** In a transaction: counts the loader's items, keeps the count, and loads the requested page. */
public final class LoaderRequest implements BinaryFunction {
    public final ResourceLoader owner;
    public final LoadRequest request;
    public final Continuation continuation;
    public final int kind;

    public LoaderRequest(ResourceLoader owner, LoadRequest request, Continuation continuation, int kind) {
        this.owner = owner;
        this.request = request;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection, Object completion) {
        // The page SQL is wrapped as a subquery, so the count follows its own filters and
        // arguments.
        List<?> rows = (List<?>) ((PooledConnection) connection).usePrepared(
                "SELECT COUNT(*) FROM ( " + owner.page.sql + " )", new StatementBinding(owner.page.args, 1),
                (Continuation) completion);
        // No result row gives a count of 0; otherwise the count is the first column of the first
        // row.
        int count = rows.isEmpty() ? 0 : ((Number) ((Object[]) rows.get(0))[0]).intValue();
        owner.index.set(count);
        // The count is stored before the page is queried.
        return CursorColumns.queryPage(request, owner.page, count, owner.step, (ContinuationImpl) completion);
    }
}
