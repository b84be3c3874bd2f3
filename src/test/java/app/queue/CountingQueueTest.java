/*
 * Tests that offer on a bare CountingQueue subclass throws UnsupportedOperationException.
 */
package app.queue;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CountingQueueTest {
    @Test
    public void offerIsAlwaysRejected() {
        CountingQueue queue = new CountingQueue() {
        };
        assertThrows(UnsupportedOperationException.class, () -> queue.offer("x"));
    }
}
