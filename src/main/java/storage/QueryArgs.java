/*
 * Binds its values to an SQLiteProgram by position, from index 1, and picks the bind call by each
 * value's type.
 */
package storage;

import android.database.sqlite.SQLiteProgram;

/** The values bound to a statement's parameters, in order. */
public final class QueryArgs {
    public final Object[] values;

    public QueryArgs(Object... values) {
        this.values = values;
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Double || value instanceof Float) {
                program.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) value);
            } else {
                // Anything else is bound as its text: values (5, "a") bind long 5 at index 1 and
                // string "a" at index 2.
                program.bindString(i + 1, value.toString());
            }
        }
    }
}
