package maps;

import java.util.HashMap;

/** A map sized for a given number of entries. */
public final class IndexMap extends HashMap<Object, Object> {
    public IndexMap(int capacity) {
        super(capacity);
    }
}
