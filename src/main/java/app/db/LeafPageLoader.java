package app.db;

import app.media.ConflatedState;
import java.util.ArrayList;
import java.util.List;
import media.Page;
import storage.ConnectionSource;

/** A paged query over a database: the query, its database, and whether it has been invalidated. */
public class LeafPageLoader {
    public final ConflatedState state;
    public final Page page;
    public final Dao holder;
    public final Lifecycle lifecycle = new Lifecycle();

    public LeafPageLoader(ConflatedState state, Page page, Dao holder) {
        this.state = state;
        this.page = page;
        this.holder = holder;
    }

    /** Invalidates this loader: its observers run once. */
    public void reload() {
        lifecycle.invalidate();
    }

    /** The data access object the query belongs to, with its connections. */
    public static class Dao {
        public final ConnectionSource source;

        public Dao(ConnectionSource source) {
            this.source = source;
        }
    }

    /** Whether the loader is invalid, and what runs when it becomes so. */
    public static final class Lifecycle {
        public volatile boolean invalid;
        private final List<Runnable> observers = new ArrayList<>();

        public synchronized void addObserver(Runnable observer) {
            if (invalid) {
                observer.run();
            } else {
                observers.add(observer);
            }
        }

        void invalidate() {
            List<Runnable> pending;
            synchronized (this) {
                if (invalid) {
                    return;
                }
                invalid = true;
                pending = new ArrayList<>(observers);
                observers.clear();
            }
            for (Runnable observer : pending) {
                observer.run();
            }
        }
    }
}
