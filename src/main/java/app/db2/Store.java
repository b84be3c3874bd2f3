package app.db2;

/** A store of subscriptions; closing it ends them. */
public final class Store {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
