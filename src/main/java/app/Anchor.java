package app;

/** What a list attached to a context reports its load states to. */
public final class Anchor {
}
