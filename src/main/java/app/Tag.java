package app;

/** Payloads of changes that turn items into padding (FIRST) or padding into items (SECOND). */
public enum Tag {
    FIRST,
    SECOND
}
