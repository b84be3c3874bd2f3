package app;

/** How a binding keys its pages: by position, by page (DEFAULT), by item. */
public enum LoadMode {
    POSITION,
    DEFAULT,
    ITEM
}
