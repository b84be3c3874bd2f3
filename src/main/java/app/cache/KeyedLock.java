/*
 * Gives every instance created with an equal key the same ReentrantLock, kept in a static map that
 * gains an entry for each new key, plus a ViewState for that key when debug is true.
 */
package app.cache;

import common.LruCache;
import compat.ViewState;
import strings.StringDecoder;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

// Hands out one shared ReentrantLock per key.
public final class KeyedLock
{
    public static final LruCache CACHE = new LruCache(12);
    public static final LinkedHashMap LOCKS = new LinkedHashMap<>();

    public final ReentrantLock lock;
    public final ViewState state;

    public KeyedLock(String key, boolean debug) {
        StringDecoder.decode(5405248427179645821L);
        ReentrantLock keyLock;
        // Lookup and insert run under one monitor, so two threads arriving with the same new key
        // still end up sharing a single lock.
        synchronized (CACHE) {
            LinkedHashMap locks = LOCKS;
            Object existing = locks.get(key);
            if (existing == null) {
                existing = new ReentrantLock();
                locks.put(key, existing);
            }
            keyLock = (ReentrantLock) existing;
        }
        lock = keyLock;
        state = debug ? new ViewState(key) : null;
    }
}
