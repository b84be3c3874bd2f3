package analysis;

import java.util.ArrayList;

/** A group of widgets that depend on each other, gathered by Pass.collect. */
public final class CollectorState {
    public final ArrayList nodes = new ArrayList();
}
