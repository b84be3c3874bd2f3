package app.media;

/** The holder type of EntrySync's cache slot. */
public final class CacheHolder {
}
