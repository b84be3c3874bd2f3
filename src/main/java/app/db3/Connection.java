/*
 * Interface for opening a named SqlBinder and checking whether the connection is open.
 */
package app.db3;

public interface Connection {

    SqlBinder open(String name);

    boolean isOpen();

}
