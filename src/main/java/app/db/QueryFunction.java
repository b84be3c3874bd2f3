/*
 * Function whose behaviour is chosen by flags. With 0 it runs a fixed statement on a connection
 * and returns the changed-row count. With 2 it returns the unit value, with 3 it steps a statement
 * once and returns whether a row was produced, and with 4 it gathers column 0 of every row into a
 * set. Any other value returns the given string unchanged, and 1 throws NotImplementedError. Every
 * case first checks its argument for null, and any throwable is rethrown without being wrapped.
 */
package app.db;

import checks.Preconditions;
import strings.StringDecoder;
import units.UnitValue;

public final class QueryFunction implements q2.Function1 {
    public final int flags;

    @Override
    public final Object invoke(final Object p0) {
        try {
            // flags selects the operation.
            switch (this.flags) {
                case 0: {
                    final m.SqliteConnection connection = (m.SqliteConnection) p0;
                    final m.SqliteStatement statement = connection.prepare(StringDecoder.decode(5405167875068009341L));
                    try {
                        statement.step();
                        // changedRows is evaluated before the finally block closes the statement,
                        // and the statement is still closed if step throws.
                        return e.StatementFunctions.changedRows(connection);
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    Preconditions.checkNotNullParameter((e.UnimplementedQueryArgument) p0, StringDecoder.decode(5405225260126051197L));
                    StringDecoder.decode(5405223018153122685L);
                    throw new b2.NotImplementedError();
                }
                case 2: {
                    Preconditions.checkNotNullParameter((m.SqliteStatement) p0, StringDecoder.decode(5405236066263767933L));
                    return UnitValue.INSTANCE;
                }
                case 3: {
                    final m.SqliteStatement statement = (m.SqliteStatement) p0;
                    Preconditions.checkNotNullParameter(statement, StringDecoder.decode(5405238235222252413L));
                    // The boolean from a single step is returned boxed: true if a row is
                    // available.
                    return statement.step();
                }
                case 4: {
                    final m.SqliteStatement statement = (m.SqliteStatement) p0;
                    Preconditions.checkNotNullParameter(statement, StringDecoder.decode(5405246193796651901L));
                    final d2.SetBuilder ids = new d2.SetBuilder();
                    while (statement.step()) {
                        // Each long is narrowed to int, so values outside the int range wrap;
                        // 4294967297 becomes 1.
                        ids.add((int) statement.getLong(0));
                    }
                    return e.StatementFunctions.build(ids);
                }
                default: {
                    final String text = (String) p0;
                    Preconditions.checkNotNullParameter(text, StringDecoder.decode(5407646839996947325L));
                    return text;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the connection reach the caller unchanged instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public QueryFunction(final int flags) {
        super();
        this.flags = flags;
    }

    /**
     * The source is not stored, so invoke on an instance built this way always ends in
     * NotImplementedError after the null check.
     */
    public QueryFunction(final e.UnimplementedQuerySource source) {
        super();
        this.flags = 1;
    }

    // Rethrows without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original throwable propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
