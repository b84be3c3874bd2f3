/*
 * Hands out a CharSequence's chars one at a time, boxed, from index 0 upward; the cursor only
 * moves forward.
 */
package app.text2;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the characters of a sequence, boxed. */
public final class CharSequenceIterator implements Iterator<Character> {
    private final CharSequence sequence;
    private int index;

    public CharSequenceIterator(CharSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        return index < sequence.length();
    }

    @Override
    public Character next() {
        if (!hasNext()) {
            // Past the end, next throws instead of reading at the length.
            throw new NoSuchElementException();
        }
        return sequence.charAt(index++);
    }
}
