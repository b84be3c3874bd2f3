/*
 * Holds one shared, unmodifiable empty set for callers to reuse.
 */
package util;

import java.util.Collections;
import java.util.Set;

public final class EmptySets {
    public static final Set EMPTY = Collections.emptySet();

    private EmptySets() {
    }
}
