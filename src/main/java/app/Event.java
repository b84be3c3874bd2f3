package app;

/** What listeners are told under a key. */
public interface Event {
}
