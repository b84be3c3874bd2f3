package keys;

import coroutines.ContextKey;

/** A context key told apart by its index. */
public final class IndexedKey extends ContextKey {
    public final int index;

    public IndexedKey(int index) {
        this.index = index;
    }
}
