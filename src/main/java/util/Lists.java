package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    /** A list of its own holding the elements of collection. */
    public static List copyOf(Collection collection) {
        return new ArrayList(collection);
    }
}
