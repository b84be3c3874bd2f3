/*
 * Base for stores that keep their entries in an insertion-ordered map shared with subclasses.
 */
package app.state4;

import java.util.LinkedHashMap;

public abstract class StateStore {
    public final LinkedHashMap map = new LinkedHashMap();
}
