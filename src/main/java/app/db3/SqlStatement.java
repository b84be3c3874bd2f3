/*
 * Closeable prepared statement that binds parameters, steps through result rows, reads typed
 * column values and moves between rows by index.
 */
package app.db3;

public interface SqlStatement extends AutoCloseable {

    int getColumnCount();

    String getColumnName(int index);

    void bindLong(int index, long value);

    /**
     * Takes the value before the index, the reverse of bindLong's order.
     */
    void bindString(String value, int index);

    void bindNull(int index);

    void clearBindings();

    boolean step();

    void reset();

    String getString(int index);

    long getLong(int index);

    boolean isNull(int index);

    int getCount();

    void moveTo(int index);

    boolean isClosed();

    /**
     * Narrowing cast keeps only the low 32 bits of column 0.
     */
    default int getInt() {
        return (int) getLong(0);
    }

    /**
     * Any nonzero column 0 value, such as 2 or -1, reads as true.
     */
    default boolean getBoolean() {
        return getLong(0) != 0;
    }

}
