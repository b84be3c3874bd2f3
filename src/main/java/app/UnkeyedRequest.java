package app;

/** A load request from the start (its key may be null). */
public final class UnkeyedRequest extends LoadRequest {
    public final Object key;

    public UnkeyedRequest(Object key, int size, boolean prefetch) {
        super(size, prefetch);
        this.key = key;
    }

    @Override
    public Object key() {
        return key;
    }
}
