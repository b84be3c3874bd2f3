package app;

/** A load whose source was invalidated meanwhile: nothing to deliver. */
public final class NoOpResult extends LoadResult {
}
