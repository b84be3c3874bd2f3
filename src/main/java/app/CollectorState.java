package app;

/** How a StateHolder's callbacks are told: IDLE for a source's own state, ACTIVE for a binding's. */
public enum CollectorState {
    IDLE,
    ACTIVE
}
