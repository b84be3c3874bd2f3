package app;

/** A load request from a given key. */
public final class KeyedRequest extends LoadRequest {
    public final Object key;

    public KeyedRequest(Object key, int size, boolean prefetch) {
        super(size, prefetch);
        this.key = key;
    }

    @Override
    public Object key() {
        return key;
    }
}
