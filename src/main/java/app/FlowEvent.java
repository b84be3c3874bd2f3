package app;

/** The load whose state is set: ON is the first (refresh) load. */
public enum FlowEvent {
    ON
}
