package app;

/** A request for the load of the page after a key. */
public final class PageRequest extends LoadRequest {
    public final Object key;

    public PageRequest(Object key, int size, boolean prefetch) {
        super(size, prefetch);
        this.key = key;
    }

    @Override
    public Object key() {
        return key;
    }
}
