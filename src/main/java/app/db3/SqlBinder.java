/*
 * Closeable binder that prepares SQL text into statements and reports whether it is open.
 */
package app.db3;

public interface SqlBinder extends AutoCloseable {

    SqlStatement prepare(String sql);

    boolean isOpen();
}
