package app;

/** A request for the load of the page before a key. */
public final class RangeRequest extends LoadRequest {
    public final Object key;

    public RangeRequest(Object key, int size, boolean prefetch) {
        super(size, prefetch);
        this.key = key;
    }

    @Override
    public Object key() {
        return key;
    }
}
