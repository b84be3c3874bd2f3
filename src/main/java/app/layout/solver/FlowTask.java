package app.layout.solver;

/** How a widget's size on one axis is set: fixed (ANCHORED) or from its constraints (CONSTRAINED). */
public enum FlowTask {
    ANCHORED,
    CONSTRAINED
}
