/*
 * Tests that SerializableFailure compares and hashes by the identity of the wrapped throwable,
 * null included, and that LightweightException keeps its message but carries no stack frames.
 */
package app.error2;

import static org.junit.Assert.*;

import org.junit.Test;

public class SerializableFailureTest {
    @Test
    public void comparesAndHashesByThrowable() {
        RuntimeException boom = new RuntimeException("boom");
        assertEquals(new SerializableFailure(boom), new SerializableFailure(boom));
        assertEquals(boom.hashCode(), new SerializableFailure(boom).hashCode());
        // Equal messages are not enough: two distinct exception objects give unequal wrappers.
        assertNotEquals(new SerializableFailure(boom), new SerializableFailure(new RuntimeException("boom")));
        assertEquals(new SerializableFailure(null), new SerializableFailure(null));
    }

    @Test
    public void lightweightExceptionHasNoStackTrace() {
        LightweightException e = new LightweightException("light");
        assertEquals("light", e.getMessage());
        assertEquals(0, e.getStackTrace().length);
    }
}
