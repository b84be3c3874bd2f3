package app.media;

/** The binder a media service handed back. */
public final class MediaBinder {
}
