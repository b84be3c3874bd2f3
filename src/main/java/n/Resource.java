package n;

import java.io.Closeable;

/** A resource held open until closed. */
public final class Resource implements Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
