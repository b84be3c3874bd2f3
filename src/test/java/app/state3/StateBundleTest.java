/*
 * Checks StateBundle's equality, hash and text form. Each bundle is built from one shared
 * two-entry map, a one-element key set and an optional tag set, and the helper copies both sets
 * into fresh HashSets so that each bundle owns its own.
 */
package app.state3;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class StateBundleTest {
    private final Map map = new HashMap(Map.of("b", "col-b", "a", "col-a"));

    private StateBundle bundle(String name, String key, Set tags) {
        return new StateBundle(name, map, new HashSet(Set.of(key)), tags == null ? null : new HashSet(tags));
    }

    @Test
    public void tagsAreComparedOnlyWhenBothHaveThem() {
        StateBundle tagged = bundle("t", "k", Set.of("i1"));
        // When one side has no tag set, tags are skipped and these two are equal. Differing tags,
        // names or keys each break equality, and the equal pair must also hash alike.
        assertEquals(tagged, bundle("t", "k", null));
        assertNotEquals(tagged, bundle("t", "k", Set.of("i2")));
        assertNotEquals(tagged, bundle("u", "k", null));
        assertNotEquals(tagged, bundle("t", "j", null));
        assertEquals(tagged.hashCode(), bundle("t", "k", null).hashCode());
    }

    @Test
    public void textListsSortedEntriesKeysAndTags() {
        String text = bundle("t", "k", Set.of("i2", "i1")).toString();
        assertTrue(text.contains("[col-a, col-b]"));
        assertTrue(text.contains("[k]"));
        assertTrue(text.contains("[i1, i2]"));
        assertTrue(bundle("t", "k", null).toString().contains("[]"));
    }

    @Test
    public void nullKeysAreRejected() {
        assertThrows(NullPointerException.class, () -> new StateBundle("t", map, null, null));
    }
}
