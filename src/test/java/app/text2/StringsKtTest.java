/*
 * Exercises the StringsKt helpers: replacement, substring extraction, trimming, searches with a
 * start index and case flag, prefix and region comparisons, blank checks and char-list conversion.
 * It also covers missing delimiters, empty input and null arguments.
 */
package app.text2;

import static org.junit.Assert.*;

import app.common.EmptyCollections;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class StringsKtTest {
    @Test
    public void commentExamples() {
        assertEquals("a-b-c", StringsKt.replace("a.b.c", ".", "-"));
        // An empty search string matches before each character and at the end, so "ab" gets three
        // dashes.
        assertEquals("-a-b-", StringsKt.replace("ab", "", "-"));
        assertEquals("val=x", StringsKt.substringAfter("key=val=x", "=", "none"));
        assertEquals("c", StringsKt.substringAfterLast("a/b/c", '/'));
        assertEquals("ab", StringsKt.trim("  ab ").toString());
    }

    @Test
    public void missingDelimitersAndBlankInput() {
        String plain = "abc";
        // When nothing matches, the same String instance comes back rather than a copy.
        assertSame(plain, StringsKt.replace(plain, ".", "-"));
        assertEquals("none", StringsKt.substringAfter(plain, "=", "none"));
        assertSame(plain, StringsKt.substringAfterLast(plain, '/'));
        assertEquals("", StringsKt.trim(" \t ").toString());
        assertEquals("", StringsKt.substringAfterLast("", '/'));
    }

    @Test
    public void searches() {
        assertTrue(StringsKt.contains("hello", "ll"));
        assertEquals(1, StringsKt.indexOf("xHeLLo", "hello", 0, true));
        // Starting at 2 skips the only case-insensitive match, which begins at 1.
        assertEquals(-1, StringsKt.indexOf("xHeLLo", "hello", 2, true));
        // A negative start behaves as 0, and with case ignored "Ca" at index 2 matches "ca".
        assertEquals(2, StringsKt.indexOf(new StringBuilder("aBCa"), "ca", -5, true));
        assertEquals(2, StringsKt.indexOfDefault("abab", "ab", 2, 0));
        // With a last argument of 2, the given start index is ignored and the search begins at 0.
        // With 0, the start of 2 is used, as in the line before.
        assertEquals(0, StringsKt.indexOfDefault("abab", "ab", 2, 2));
        assertEquals(3, StringsKt.indexOfChar("abab", 'b', 2, 0));
        assertEquals(1, StringsKt.indexOfChar("abab", 'b', 2, 2));
        assertEquals(-1, StringsKt.lastIndex(""));
    }

    @Test
    public void comparisons() {
        assertTrue(StringsKt.startsWith("prefix", "pre"));
        assertTrue(StringsKt.endsWith("prefix", "fix"));
        assertTrue(StringsKt.equalsIgnoreCase("Ab", "aB"));
        // Two nulls count as equal, while a single null does not.
        assertTrue(StringsKt.equalsIgnoreCase(null, null));
        assertFalse(StringsKt.equalsIgnoreCase("a", null));
        // Compares "Bc" with "abc" from offset 1 for two characters. This matches only when case
        // is ignored.
        assertTrue(StringsKt.regionMatches("Bc", "abc", 1, 2, true));
        assertFalse(StringsKt.regionMatches("Bc", "abc", 1, 2, false));
    }

    @Test
    public void blanksAndCharLists() {
        assertTrue(StringsKt.isBlank(""));
        // A non-breaking space counts as blank, along with space and tab.
        assertTrue(StringsKt.isBlank(" \t\u00a0"));
        assertFalse(StringsKt.isBlank(" a"));
        // Empty input returns the shared empty-list instance, not a new list.
        assertSame(EmptyCollections.emptyList, StringsKt.toCharList(""));
        assertEquals(Collections.singletonList('a'), StringsKt.toCharList("a"));
        assertEquals(Arrays.asList('a', 'b', 'c'), StringsKt.toCharList("abc"));
    }

    @Test
    public void nullParametersAreRejected() {
        assertThrows(NullPointerException.class, () -> StringsKt.lastIndex(null));
        assertThrows(NullPointerException.class, () -> StringsKt.startsWith("a", null));
    }
}
