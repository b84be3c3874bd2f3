/*
 * String helpers with null-checked parameters for searching, matching, replacing, cutting,
 * trimming and splitting text. indexOf is the core search used by contains, replace and
 * substringAfter; it either delegates to String.indexOf or tries each start position with one of
 * the two region-matching methods. The int mask arguments select defaults: when bit 2 is set the
 * start index becomes 0.
 */
package app.text2;

import sql.CursorColumns;
import app.common.EmptyCollections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ranges.IntProgression;
import app.ranges.Progression;
import strings.StringDecoder;
import checks.Preconditions;

public abstract class StringsKt extends StringsKtBase {
  /**
   * Returns true if the string contains the other string.
   */
  public static boolean contains(final String string,
      final String other) {
    StringDecoder.decode(5407668190279375741L);
    StringDecoder.decode(5407668160214604669L);

    // Mask 2 forces start 0, so the whole string is searched case-sensitively.
    return StringsKt.indexOfDefault(string, other, 0, 2) >= 0;
  }

  public static boolean endsWith(final String string,
      final String other) {
    StringDecoder.decode(5407655399866768253L);

    Preconditions.checkNotNullParameter(other, StringDecoder.decode(5407655369801997181L));

    return string.endsWith(other);
  }

  public static boolean equalsIgnoreCase(final String value,
      final String anotherString) {
    // Two nulls are equal, null against non-null is unequal, otherwise String.equalsIgnoreCase
    // decides.
    return value == null ? anotherString == null
        : (anotherString == null ? false : value.equalsIgnoreCase(anotherString));
  }

  public static final int lastIndex(final CharSequence str) {
    Preconditions.checkNotNullParameter(str, StringDecoder.decode(5407661039158827901L));

    return str.length() - 1;
  }

  public static final int indexOf(final CharSequence sequence,
      final String other,
      final int startIndex,
      final boolean ignoreCase) {
    Preconditions.checkNotNullParameter(sequence, StringDecoder.decode(5407668065725324157L));
    Preconditions.checkNotNullParameter(other, StringDecoder.decode(5407668035660553085L));

    // Case-sensitive search in a String goes straight to String.indexOf, which treats a negative
    // start as 0.
    if (!ignoreCase && sequence instanceof String) {
      return ((String) sequence).indexOf(other, startIndex);
    }

    // Both bounds equal the sequence length, so positions run from max(startIndex, 0) up to and
    // including the length with step 1; e.g. length 5 and startIndex -3 give 0..5, and a start
    // past the end skips both loops and yields -1.
    final int length = sequence.length();
    final int endIndex = sequence.length();
    final Progression range = new IntProgression(startIndex < 0 ? 0 : startIndex,
        length > endIndex ? endIndex : length, 1);
    final int step = range.step;
    final int last = range.last;
    int index = range.first;

    // other is declared String and already null-checked, so this branch is taken exactly when
    // sequence is a String, which here means ignoreCase is true.
    if (sequence instanceof String && other instanceof String) {
      if (step > 0 && index <= last || step < 0 && last <= index) {
        while (true) {
          // other is passed as the first string, so all of other is compared against sequence
          // starting at index.
          if (StringsKt.regionMatchesImpl(0, index, other.length(), other, (String) sequence, ignoreCase)) {
            return index;
          }
          // Testing last after a miss, not in the loop condition, makes sure the final position is
          // still tried.
          if (index == last) {
            return -1;
          }
          index += step;
        }
      }
    } else {
      if (step > 0 && index <= last || step < 0 && last <= index) {
        // Non-String sequences advance index until regionMatches succeeds or the last position
        // fails.
        for (; !StringsKt.regionMatches(other, sequence, index, other.length(), ignoreCase); index += step) {
          if (index == last) {
            return -1;
          }
        }
        return index;
      }
    }

    return -1;
  }

  public static int indexOfDefault(final CharSequence sequence,
      final String other,
      final int startIndex,
      final int mask) {
    // E.g. mask 6 has bit 2 set, so the search starts at 0 whatever startIndex says; it is always
    // case-sensitive.
    return StringsKt.indexOf(sequence, other, (mask & 2) != 0 ? 0 : startIndex, false);
  }

  public static int indexOfChar(final String str,
      final char c,
      final int start,
      final int mask) {
    // Same mask rule: mask 2 with start 4 still searches from 0.
    final int startIndex = ((mask & 2) != 0 ? 0 : start);

    StringDecoder.decode(5407668095790095229L);

    return str.indexOf(c, startIndex);
  }

  public static boolean isBlank(final String string) {
    Preconditions.checkNotNullParameter(string, StringDecoder.decode(5407660725626215293L));

    // An empty string counts as blank because the loop never runs.
    for (int i = 0; i < string.length(); i++) {
      if (!CursorColumns.isWhitespace(string.charAt(i))) {
        return false;
      }
    }

    return true;
  }

  public static List toCharList(final String string) {
    Preconditions.checkNotNullParameter(string, StringDecoder.decode(5407668976258390909L));

    StringDecoder.decode(5407669006323161981L);
    StringDecoder.decode(5407609727184542589L);

    // The empty and single-element cases mirror CollectionUtils.toList to avoid allocating an
    // ArrayList.
    final Iterator iterator = new CharSequenceIterator(string);
    if (!iterator.hasNext()) {
      return EmptyCollections.emptyList;
    }

    final Object first = iterator.next();
    if (!iterator.hasNext()) {
      return CursorColumns.singletonList(first);
    }

    ArrayList arrayList;

    arrayList = new ArrayList();

    arrayList.add(first);
    do {
      arrayList.add(iterator.next());
    } while (iterator.hasNext());

    return arrayList;
  }

  public static final boolean regionMatchesImpl(final int thisOffset,
      final int otherOffset,
      final int length,
      final String string,
      final String other,
      final boolean ignoreCase) {
    Preconditions.checkNotNullParameter(string, StringDecoder.decode(5407656387709246333L));
    Preconditions.checkNotNullParameter(other, StringDecoder.decode(5407656357644475261L));

    // Both branches rely on String.regionMatches, which returns false for negative or out-of-range
    // offsets instead of throwing.
    return !ignoreCase
        ? string.regionMatches(thisOffset, other, otherOffset, length)
        : string.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
  }

  public static final boolean regionMatches(final CharSequence sequence,
      final CharSequence other,
      final int otherOffset,
      final int length,
      final boolean ignoreCase) {
    Preconditions.checkNotNullParameter(sequence, StringDecoder.decode(5407667223911734141L));
    Preconditions.checkNotNullParameter(other, StringDecoder.decode(5407667193846963069L));

    // The compared window must fit: other must hold length chars from otherOffset and sequence at
    // least length chars; e.g. other length 5, length 3, offset 3 fails since 3 > 2.
    if (otherOffset >= 0
        && sequence.length() - length >= 0
        && otherOffset <= other.length() - length) {
      for (int n = 0; n < length; n++) {
        char char1;
        // With ignoreCase a differing pair still matches if the upper-case forms agree, or failing
        // that if the lower-case forms of those upper-case forms agree.
        if ((sequence.charAt(n) != other.charAt(otherOffset + n))
            && (!ignoreCase
            || ((char1 = Character.toUpperCase(sequence.charAt(n))) !=
            Character.toUpperCase(other.charAt(otherOffset + n)))
            && (Character.toLowerCase(char1) !=
            Character.toLowerCase(Character.toUpperCase(other.charAt(otherOffset + n)))))) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  public static String replace(final String string,
      final String oldValue,
      final String newValue) {
    StringDecoder.decode(5407652732692077437L);
    StringDecoder.decode(5407652977505213309L);
    StringDecoder.decode(5407652938850507645L);

    int index = indexOf(string, oldValue, 0, false);
    if (index < 0) {
      return string;
    }

    final int oldValueLength = oldValue.length();
    // increment is at least 1 so an empty oldValue still advances: replacing "" in "ab" with "-"
    // matches at 0, 1 and 2 and yields "-a-b-".
    final int increment = oldValueLength >= 1 ? oldValueLength : 1;

    final int capacity = newValue.length() + (string.length() - oldValueLength);
    // A negative sum means the int addition overflowed, reported as OutOfMemoryError.
    if (capacity < 0) {
      throw new OutOfMemoryError();
    }

    final StringBuilder stringBuilder = new StringBuilder(capacity);

    int copyStart = 0;
    do {
      stringBuilder.append(string, copyStart, index)
          .append(newValue);

      copyStart = index + oldValueLength;

      // Only an empty oldValue can match at the very end; no later position exists, so the loop
      // stops.
      if (index >= string.length()) {
        break;
      }

      index = indexOf(string, oldValue, index + increment, false);
    } while (index > 0);

    final String result = stringBuilder.append(string, copyStart, string.length()).toString();
    Preconditions.checkNotNullValue(result, StringDecoder.decode(5407652900195801981L));

    return result;
  }

  public static boolean startsWith(final String string,
      final String other) {
    Preconditions.checkNotNullParameter(string, StringDecoder.decode(5407655245247945597L));
    Preconditions.checkNotNullParameter(other, StringDecoder.decode(5407655215183174525L));

    return string.startsWith(other);
  }

  public static String substringAfter(final String string,
      final String delimiter,
      final String missingDelimiterValue) {
    StringDecoder.decode(5407661971166731133L);

    Preconditions.checkNotNullParameter(delimiter, StringDecoder.decode(5407661941101960061L));

    StringDecoder.decode(5407662173030194045L);

    final int index;
    // Mask 6 forces start 0 for a case-sensitive first match; e.g. "k=v=w" with "=" gives "v=w".
    if ((index = indexOfDefault(string, delimiter, 0, 6)) == -1) {
      return missingDelimiterValue;
    }

    final String result = string.substring(index + delimiter.length(), string.length());
    Preconditions.checkNotNullValue(result, StringDecoder.decode(5407662078540913533L));

    return result;
  }

  public static String substringAfterLast(
      final String str,
      final char c) {
    Preconditions.checkNotNullParameter(str, StringDecoder.decode(5407662692721236861L));
    Preconditions.checkNotNullParameter(str, StringDecoder.decode(5407662662656465789L));

    final int lastIndex = StringsKt.lastIndex(str);

    StringDecoder.decode(5407668005595782013L);

    // Find the last occurrence of the specified character
    final int index;
    // Searching back from lastIndex covers the whole string, so "a/b/c" with '/' gives "c"; an
    // empty string has lastIndex -1, finds nothing and is returned as is.
    if ((index = str.lastIndexOf(c, lastIndex)) == -1) {
      return str;
    }

    final String result = str.substring(index + 1, str.length());
    Preconditions.checkNotNullValue(result, StringDecoder.decode(5407662843045092221L));

    return result;
  }

  public static CharSequence trim(final String string) {
    Preconditions.checkNotNullParameter(string, StringDecoder.decode(5407660029841513341L));

    // One loop walks inward: startIndex advances over leading whitespace, then endIndex steps back
    // over trailing whitespace. E.g. "  ab " stops at 2 and 3 giving "ab", while all-whitespace
    // input leaves startIndex one past endIndex, giving an empty sequence.
    int endIndex = string.length() - 1, startIndex = 0;
    boolean startFound = false;

    // Find the first and last non-whitespace characters in the string
    while (startIndex <= endIndex) {
      final boolean isWhitespace = CursorColumns.isWhitespace(string.charAt(startFound ? endIndex : startIndex));

      if (!startFound) {
        if (isWhitespace) {
          ++startIndex;
        }
        else {
          startFound = true;
        }
      }
      else {
        if (!isWhitespace) {
          break;
        }

        --endIndex;
      }
    }

    return string.subSequence(startIndex, endIndex + 1);
  }


  /** The text's lines, split at "\r\n", "\n" or "\r" (as Kotlin's lines()). */
  public static List toStackLines(final String text) {
    // Limit -1 keeps trailing empty strings, so "a\n" gives "a" and ""; listing "\r\n" first makes
    // a CRLF one break. The returned list is fixed-size.
    return java.util.Arrays.asList(text.split("\r\n|\n|\r", -1));
  }
}
