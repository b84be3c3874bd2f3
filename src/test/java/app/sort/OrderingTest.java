/*
 * Tests the natural comparator, the byte-array ordering of OrderingComparator and the threshold
 * test of ComparisonPredicate.
 */
package app.sort;

import static org.junit.Assert.*;

import org.junit.Test;

public class OrderingTest {
    @Test
    public void naturalOrder() {
        assertTrue(Comparators.NATURAL.compare("a", "b") < 0);
        assertEquals(0, Comparators.NATURAL.compare(3, 3));
    }

    @Test
    public void byteArraysShorterFirstThenByteByByte() {
        OrderingComparator bytes = new OrderingComparator(1);
        // The shorter array sorts first whatever its content, so {9} comes before {1, 1}; equal
        // lengths compare byte by byte, so {1, 3} comes after {1, 2}.
        assertTrue(bytes.compare(new byte[] {9}, new byte[] {1, 1}) < 0);
        assertTrue(bytes.compare(new byte[] {1, 3}, new byte[] {1, 2}) > 0);
        assertEquals(0, bytes.compare(new byte[] {1, 2}, new byte[] {1, 2}));
    }

    @Test
    public void comparisonPredicateAcceptsElementsAtOrAboveTheKey() {
        // test accepts any element that compares at or above the key "b".
        ComparisonPredicate atLeastB = new ComparisonPredicate(Comparators.NATURAL, "b");
        assertTrue(atLeastB.test("b") && atLeastB.test("c"));
        assertFalse(atLeastB.test("a"));
    }
}
