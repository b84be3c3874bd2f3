package storage;

import java.util.Set;

/** Observes tables of a database: onSelect gets the observed tables that changed. */
public interface Subscriber {
    void onSelect(Set tables);
}
