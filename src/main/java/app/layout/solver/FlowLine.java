package app.layout.solver;

import java.util.ArrayList;

/** One line of a flow: its widgets are chained side by side inside the parent. */
public final class FlowLine {
    public final Widget parent;
    public final ArrayList<Widget> widgets = new ArrayList<>();

    public FlowLine(Widget parent) {
        this.parent = parent;
    }

    /** Chains the widgets (from the end when reversed); the first line is tied to the parent's top, the last to its bottom. */
    public void apply(int index, boolean reverse, boolean last) {
        Widget previous = null;
        int count = widgets.size();
        for (int i = 0; i < count; i++) {
            Widget widget = widgets.get(reverse ? count - 1 - i : i);
            if (previous == null) {
                widget.connect(widget.leftAnchor, parent.leftAnchor, 0);
            } else {
                widget.connect(widget.leftAnchor, previous.rightAnchor, 0);
                previous.connect(previous.rightAnchor, widget.leftAnchor, 0);
            }
            if (index == 0) {
                widget.connect(widget.topAnchor, parent.topAnchor, 0);
            }
            if (last) {
                widget.connect(widget.bottomAnchor, parent.bottomAnchor, 0);
            }
            previous = widget;
        }
        if (previous != null) {
            previous.connect(previous.rightAnchor, parent.rightAnchor, 0);
        }
    }
}
