/*
 * Checks that KeyedLock hands every instance built from an equal key the same ReentrantLock, even
 * across threads, and a distinct lock for another key.
 */
package app.cache;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.locks.ReentrantLock;
import org.junit.Test;

public class KeyedLockTest {
    @Test
    public void equalKeysShareOneLockAcrossThreads() throws Exception {
        ReentrantLock[] other = new ReentrantLock[1];
        // new String makes a different instance with equal text, so sharing must come from key
        // equality rather than identity.
        Thread thread = new Thread(() -> other[0] = new KeyedLock(new String("db-a"), false).lock);
        thread.start();
        thread.join();
        KeyedLock lock = new KeyedLock("db-a", false);
        assertSame(other[0], lock.lock);
        assertNotSame(lock.lock, new KeyedLock("db-b", false).lock);
        assertNull(lock.state);
    }
}
