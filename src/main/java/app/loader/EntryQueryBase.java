package app.loader;

import app.LoadRequest;
import app.NoOpResult;
import app.PageResult;
import app.ResolverBase;
import app.SeekRequest;
import app.media.ConflatedState;
import app.media.QueryCallback;
import continuations.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through query on database by limit and offset: a load gives the rows from the request's key
 * (0 when none), up to its size, with the offset after them as the next key while rows remain.
 */
public abstract class EntryQueryBase extends ResolverBase {
    public final ConflatedState database;
    public final QueryCallback query;
    public final String[] tables;

    public EntryQueryBase(ConflatedState database, QueryCallback query, String[] tables) {
        this.database = database;
        this.query = query;
        this.tables = tables;
    }

    public abstract ArrayList readRows(EntryRow source);

    @Override
    public Object load(LoadRequest request, ContinuationImpl continuation) {
        Object key = request.key();
        int offset = key == null ? 0 : ((Number) key).intValue();
        return c2.Transactions.run(database, connection -> {
            m.SqliteConnection db = (m.SqliteConnection) connection;
            long total;
            try (m.SqliteStatement count = db.prepare("SELECT COUNT(*) FROM ( " + query.sql() + " )")) {
                count.step();
                total = count.getLong(0);
            }
            List rows;
            try (m.SqliteStatement page = db.prepare("SELECT * FROM ( " + query.sql() + " ) LIMIT ? OFFSET ?")) {
                page.bindLong(1, request.size);
                page.bindLong(2, offset);
                rows = readRows(new EntryRow(page.cursor()));
            }
            int end = offset + rows.size();
            return state.enabled ? new NoOpResult() : new PageResult(rows, end < total ? (Object) end : null);
        });
    }

    /** A refresh starts from the first row. */
    @Override
    public Object seek(SeekRequest request) {
        return null;
    }
}
