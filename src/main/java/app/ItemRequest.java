package app;

/** A request for the first load, around a key that may be null. */
public final class ItemRequest extends LoadRequest {
    public final Object key;

    public ItemRequest(Object key, int size, boolean prefetch) {
        super(size, prefetch);
        this.key = key;
    }

    @Override
    public Object key() {
        return key;
    }
}
