/*
 * Tests CollectionUtils.toList by the number of elements the iterable yields, and checks that
 * OneShotIterable hands out its iterator only once.
 */
package app.iter;

import static org.junit.Assert.*;

import app.common.EmptyCollections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class CollectionUtilsTest {
    @Test
    public void toListBySize() {
        // No elements gives the shared EmptyCollections.emptyList instance.
        assertSame(EmptyCollections.emptyList, CollectionUtils.toList(() -> Collections.emptyIterator()));
        assertEquals(Collections.singletonList("x"), CollectionUtils.toList(() -> Arrays.asList("x").iterator()));
        List source = new ArrayList(Arrays.asList("a", "b", "c"));
        // Three elements give a new list that is equal to the source but is not the source.
        List copy = CollectionUtils.toList(source::iterator);
        assertEquals(source, copy);
        assertNotSame(source, copy);
    }

    @Test
    public void oneShotIterableHandsOutItsIteratorOnce() {
        OneShotIterable once = new OneShotIterable(() -> Arrays.asList(1, 2).iterator());
        assertEquals(Arrays.asList(1, 2), CollectionUtils.toList(once));
        // toList already took the single iterator, so asking again throws IllegalStateException.
        assertThrows(IllegalStateException.class, once::iterator);
    }
}
