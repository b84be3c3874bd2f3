package sql;

import java.util.Collections;
import java.util.List;

/** Small list, text and column helpers that several readers share. */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int sizeOf(List<?> list) {
        return list.size() - 1;
    }

    public static List<Object> singletonList(Object element) {
        return Collections.singletonList(element);
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** Runs block on a connection of source (readOnly says how it is used) and gives its result. */
    public static Object query(storage.ConnectionSource source, boolean readOnly, functions.BinaryFunction block,
            continuations.ContinuationImpl continuation) {
        return source.useConnection(readOnly, block, continuation);
    }

    /**
     * Loads the page of query that request asks for, out of itemCount items, by reading it through
     * step (invoked with the limited query and itemCount); gives the page with its neighbours' keys.
     */
    public static Object queryPage(app.LoadRequest request, media.Page query, int itemCount,
            callbacks.Invokable step, continuations.ContinuationImpl continuation) {
        Object requested = request.key();
        int key = requested == null ? 0 : ((Number) requested).intValue();
        int size = request.size;
        boolean before = request instanceof app.RangeRequest;
        int limit = before && key < size ? key : size;
        int offset = before ? (key < size ? 0 : key - size)
                : request instanceof app.PageRequest ? key
                : key >= itemCount ? Math.max(0, itemCount - size) : key;
        Object[] values = query.args == null ? new Object[0] : query.args.values;
        Object[] bound = java.util.Arrays.copyOf(values, values.length + 2);
        bound[values.length] = limit;
        bound[values.length + 1] = offset;
        media.Page page = new media.Page("SELECT * FROM ( " + query.sql + " ) LIMIT ? OFFSET ?",
                new storage.QueryArgs(bound));
        Object rows = step.invoke(page, itemCount, continuation);
        if (rows == intrinsics.SuspendState.SUSPENDED) {
            return rows;
        }
        List<?> data = (List<?>) rows;
        int nextPos = offset + data.size();
        Integer next = data.isEmpty() || data.size() < limit || nextPos >= itemCount ? null : nextPos;
        Integer prev = offset <= 0 || data.isEmpty() ? null : offset;
        return new app.LoadResult(data, prev, next, offset, Math.max(0, itemCount - nextPos));
    }

    /** The index of the statement's column name; IllegalArgumentException when there is none. */
    public static int columnIndex(app.db3.SqlStatement statement, String name) {
        for (int i = 0; i < statement.getColumnCount(); i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist");
    }

    /** The index of the rows' column name; IllegalArgumentException when there is none. */
    public static int columnIndex(app.loader.EntryRow rows, String name) {
        return rows.cursor.getColumnIndexOrThrow(name);
    }
}
