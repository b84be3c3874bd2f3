package app;

/** Payloads of fills: items left behind, items come in, padding whose position changed. */
public enum Match {
    LEFT,
    RIGHT,
    CONFLICT
}
