package app;

import flows.CollectLoop;
import storage.Registry;

/** Tells a database's observers which of their tables changed: events carries the changes, registry the observers. */
public final class InvalidationBridge {
    public final CollectLoop events;
    public final Registry registry;

    public InvalidationBridge(CollectLoop events, Registry registry) {
        this.events = events;
        this.registry = registry;
    }
}
