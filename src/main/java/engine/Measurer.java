package engine;

/** The solver pass that a layout is measured in. */
public final class Measurer {
}
