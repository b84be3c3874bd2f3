package channels;

import java.util.ArrayList;
import java.util.List;

/** A channel that keeps the values sent to it until they are received. */
public final class Receiver {
    public final List<Object> values = new ArrayList<>();

    public void send(Object value) {
        values.add(value);
    }
}
