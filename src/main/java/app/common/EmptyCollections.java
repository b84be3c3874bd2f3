/*
 * Holds one shared immutable empty list; the class itself cannot be instantiated.
 */
package app.common;

import java.util.Collections;
import java.util.List;

/** Shared empty collections. */
public final class EmptyCollections {
    public static final List emptyList = Collections.emptyList();

    private EmptyCollections() {
    }
}
