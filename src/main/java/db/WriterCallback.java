/*
 * Each apply call casts its argument to CacheRow, appends one line built from its time (through
 * Date's toString), rank, title and label, and returns the unit value; a non-CacheRow argument
 * fails the cast.
 */
package db;

import app.db.CacheRow;
import app.db.Function;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/** Kind 4: writes each stored entry to the writer as one line: time, level/tag and message. */
public final class WriterCallback implements Function {
    public final int kind;
    public final Writer writer;

    public WriterCallback(int kind, Writer writer) {
        this.kind = kind;
        this.writer = writer;
    }

    @Override
    public Object apply(Object value) {
        CacheRow row = (CacheRow) value;
        try {
            writer.append(String.valueOf(new Date(row.time))).append(' ').append(String.valueOf(row.rank))
                    .append('/').append(row.title).append(": ").append(row.label).append('\n');
        } catch (IOException e) {
            // The generic rethrow passes the IOException on as itself, unwrapped, even though
            // apply declares no checked exception.
            throw WriterCallback.<RuntimeException>rethrow(e);
        }
        return units.UnitValue.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
