/*
 * A mutable store that starts as a copy of another store's entries and then reads and writes
 * values by key. It rejects null keys and a null source store.
 */
package app.state4;

import checks.Preconditions;
import strings.StringDecoder;

public final class StateBundle extends StateStore {

    public StateBundle() {
        this(EmptyState.INSTANCE);
    }

    public final Object get(StateKey key) {
        Preconditions.checkNotNull(key, StringDecoder.decode(5406552263286594429L));
        return this.map.get(key);
    }

    public final void put(StateKey key, Object value) {
        Preconditions.checkNotNull(key, StringDecoder.decode(5406552280466463613L));
        this.map.put(key, value);
    }

    public StateBundle(StateStore stateStore) {
        Preconditions.checkNotNull(stateStore, StringDecoder.decode(5406552340596005757L));
        // Entries go into this bundle's own map, so later puts here leave the source map
        // unchanged.
        this.map.putAll(stateStore.map);
    }
}
