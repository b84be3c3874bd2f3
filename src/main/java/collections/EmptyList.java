/*
 * Exposes the JDK's immutable Collections.EMPTY_LIST as a raw List constant.
 */
package collections;

import java.util.Collections;
import java.util.List;

/** The shared empty list. */
public final class EmptyList {
    public static final List INSTANCE = Collections.EMPTY_LIST;

    private EmptyList() {
    }
}
