/*
 * When invoked, binds the held QueryArgs onto the SQLiteProgram passed first and returns null; the
 * cast fails if the first argument is not a SQLiteProgram.
 */
package binding;

import android.database.sqlite.SQLiteProgram;
import functions.BinaryFunction;
import storage.QueryArgs;

/** Binds its arguments to the statement it is invoked with. */
public final class StatementBinding implements BinaryFunction {
    public final QueryArgs args;
    public final int kind;

    public StatementBinding(QueryArgs args, int kind) {
        this.args = args;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object statement, Object continuation) {
        // Null args leave the statement unbound.
        if (args != null) {
            args.bindTo((SQLiteProgram) statement);
        }
        return null;
    }
}
