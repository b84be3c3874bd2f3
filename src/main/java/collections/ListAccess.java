package collections;

import java.util.List;
import java.util.NoSuchElementException;

/** First and last element of a list that must not be empty. */
public final class ListAccess {
    private ListAccess() {
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
