/*
 * Holds child widgets in an array whose first childCount slots are in use, and gathers them for a
 * collection pass. Each child is added to the collector's node list once, then every child is
 * passed on to Pass.collect.
 */
package app.layout.solver;

import java.util.ArrayList;

import analysis.CollectorState;
import analysis.Pass;

public abstract class WidgetGroup extends Widget {
    public Widget[] children = new Widget[4];
    public int childCount = 0;

    /**
     * Does nothing here; subclasses override it to flag children.
     */
    public void invalidate() {
    }

    public final void collect(int childCount, ArrayList list, CollectorState collectorState) {
        int childCount2 = this.childCount; Widget child;
        for (int i = 0; i < childCount2; i++) {
            child = this.children[i];
            ArrayList nodes = collectorState.nodes;
            if (!nodes.contains(child)) {
                nodes.add(child);
            }
        }
        for (int i = 0; i < this.childCount; i++) {
            Pass.collect(this.children[i], childCount, list, collectorState);
        }
    }
}
