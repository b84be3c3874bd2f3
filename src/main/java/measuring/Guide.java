package measuring;

import analysis.Measure;
import app.layout.solver.FlowTask;
import app.layout.solver.Widget;

/** Measures a widget: a fixed (ANCHORED) axis takes the given size, any other keeps the widget's own. */
public class Guide {
    public void push(Widget widget, Measure measure) {
        measure.position = measure.from == FlowTask.ANCHORED ? measure.size : widget.getWidth();
        measure.offset = measure.to == FlowTask.ANCHORED ? measure.margin : widget.getHeight();
        measure.weight = widget.weight;
        measure.flag = widget.flag;
    }
}
