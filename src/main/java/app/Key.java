package app;

/** What a dispatched state or result is about. */
public enum Key {
    CLEAR_CACHE
}
