package app;

/** The kind of a load: the first items, the page after, the page before. */
public enum Kind {
    ITEMS,
    PAGES,
    RANGES
}
