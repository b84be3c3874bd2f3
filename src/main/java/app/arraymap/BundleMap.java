package app.arraymap;

import java.util.Arrays;
import java.util.Objects;

/** A small array map that keeps its entries in insertion order. */
public final class BundleMap {
    private Object[] keys;
    private Object[] values;
    public int size;

    public BundleMap(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
    }

    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    /** Replaces the value of an existing key, else appends the entry; returns the old value. */
    public Object put(Object key, Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                Object old = values[i];
                values[i] = value;
                return old;
            }
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, Math.max(4, size * 2));
            values = Arrays.copyOf(values, keys.length);
        }
        keys[size] = key;
        values[size++] = value;
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            builder.append(i > 0 ? ", " : "").append(keys[i]).append('=').append(values[i]);
        }
        return builder.append('}').toString();
    }
}
