/*
 * Checks that StateBundle's copy constructor gives the copy its own entries, so writes to the copy
 * leave the source unchanged. It also checks that null keys and a null source throw
 * NullPointerException.
 */
package app.state4;

import static org.junit.Assert.*;

import org.junit.Test;

public class StateBundleTest {
    private final StateKey key = new StateKey() {
    };

    @Test
    public void copiesEntriesAndKeepsTheSourceApart() {
        StateBundle source = new StateBundle();
        assertTrue(source.map.isEmpty());
        source.put(key, "v");
        StateBundle copy = new StateBundle(source);
        assertEquals("v", copy.get(key));
        copy.put(key, "w");
        assertEquals("v", source.get(key));
        // A fresh anonymous StateKey is a distinct key, so this lookup finds nothing even though
        // the copy holds one entry.
        assertNull(copy.get(new StateKey() {
        }));
    }

    @Test
    public void nullKeysAreRejected() {
        StateBundle bundle = new StateBundle();
        assertThrows(NullPointerException.class, () -> bundle.get(null));
        assertThrows(NullPointerException.class, () -> bundle.put(null, "v"));
        assertThrows(NullPointerException.class, () -> new StateBundle(null));
    }
}
