package app;

/** The result of a load from a source that has been invalidated: the caller should start a new one. */
public final class LoadError extends LoadResult {
}
