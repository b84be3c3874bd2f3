package storage;

import java.util.Collections;
import java.util.Set;

/** One observer: its subscriber, the tables it observes (keys) and, for a single table, that table as a set. */
public final class EntryState {
    public final Subscriber subscriber;
    public final String[] keys;
    public final Set matched;

    public EntryState(Subscriber subscriber, String[] keys) {
        this.subscriber = subscriber;
        this.keys = keys;
        this.matched = keys.length == 1 ? Collections.singleton(keys[0]) : Collections.emptySet();
    }
}
