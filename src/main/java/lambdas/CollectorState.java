package lambdas;

import java.util.Comparator;

/**
 * Orders a table's entries for its text: kind 4 its columns, kind 5 its indices, both by name.
 * An entry's text starts with its name, so the entries are ordered by their text.
 */
public final class CollectorState implements Comparator<Object> {
    public final int kind;

    public CollectorState(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
