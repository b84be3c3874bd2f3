package analysis;

import java.util.ArrayList;

import app.layout.solver.Anchor;
import app.layout.solver.Widget;

/**
 * Gathers a widget and the widgets (other than its parent) that its anchors on one axis
 * (0 horizontal, 1 vertical) lead to.
 */
public final class Pass {
    private Pass() {
    }

    public static CollectorState collect(Widget widget, int orientation, ArrayList list, CollectorState state) {
        if (!state.nodes.contains(widget)) {
            state.nodes.add(widget);
        }
        if (!list.contains(state)) {
            list.add(state);
        }
        Anchor[] ends = orientation == 0
                ? new Anchor[] {widget.leftAnchor, widget.rightAnchor}
                : new Anchor[] {widget.topAnchor, widget.bottomAnchor};
        for (Anchor end : ends) {
            if (end.target != null && end.target.owner != widget.head && !state.nodes.contains(end.target.owner)) {
                collect(end.target.owner, orientation, list, state);
            }
        }
        return state;
    }
}
