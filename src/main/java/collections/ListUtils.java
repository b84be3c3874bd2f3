package collections;

import java.util.List;
import java.util.NoSuchElementException;

/** List readers. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The list's last element; an empty list has none. */
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
