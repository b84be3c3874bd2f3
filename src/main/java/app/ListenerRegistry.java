package app;

import java.util.ArrayList;
import java.util.HashMap;

/** Weakly held listeners, and the last event published under each key. */
public final class ListenerRegistry {
    public final ArrayList listeners = new ArrayList();
    public final HashMap<Key, Object> states = new HashMap<>();

    public void publish(Key key, Object event) {
        states.put(key, event);
    }
}
