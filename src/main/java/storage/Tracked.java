package storage;

/** A subscriber that the bridge does not notify: it learns of changes by itself. */
public interface Tracked extends Subscriber {
}
