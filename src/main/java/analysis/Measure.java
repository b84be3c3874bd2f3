package analysis;

import app.layout.solver.FlowTask;

/** Input (behaviors and sizes) and output (measured sizes, weight, flag) of one guide run. */
public final class Measure {
    public FlowTask from;
    public FlowTask to;
    public int size;
    public int margin;
    public int position;
    public int offset;
    public float weight;
    public int flag;
}
