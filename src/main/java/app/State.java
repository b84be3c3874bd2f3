package app;

/** The state of work under a key. */
public enum State implements Event {
    PENDING
}
