package util;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetFactory {
    private SetFactory() {
    }

    /** The set of elements, in their order. */
    public static Set setOf(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
