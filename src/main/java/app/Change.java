package app;

/** A list that listeners are told has replaced another. */
public interface Change {
}
