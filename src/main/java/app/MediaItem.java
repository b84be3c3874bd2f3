package app;

/** How a controller loads: value is the size of its first load. */
public final class MediaItem {
    public final int value;

    public MediaItem(int value) {
        this.value = value;
    }
}
