/*
 * Immutable parameters of one load: the constructor sets every field once, and none changes after
 * that.
 */
package app;

/** What a binding is asked to load. */
public final class Page {
    public final Kind kind;
    public final Object key;
    public final int size;
    public final boolean prefetch;
    public final int unit;

    public Page(Kind kind, Object key, int size, boolean prefetch, int unit) {
        this.kind = kind;
        this.key = key;
        this.size = size;
        this.prefetch = prefetch;
        this.unit = unit;
    }
}
