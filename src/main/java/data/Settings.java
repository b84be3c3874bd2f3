package data;

/** What a loader is set up with: the names its tracks go by and the store it opens a session on. */
public final class Settings {
    public final String[] names;
    public final Store store;

    public Settings(String[] names, Store store) {
        this.names = names;
        this.store = store;
    }

    /** Opens the session that a loader keeps. */
    public interface Store {
        Object openSession();
    }
}
