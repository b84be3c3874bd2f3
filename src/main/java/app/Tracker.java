package app;

import functions.BinaryFunction;
import units.UnitValue;

/** Marks a controller's current list as loading its first page. */
public final class Tracker implements BinaryFunction {
    /** The state of a load that is running. */
    public static final Object LOADING = new Object();
    public final RefreshController controller;
    public final Object continuation;

    public Tracker(RefreshController controller, Object continuation) {
        this.controller = controller;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        controller.source.setValue(FlowEvent.ON, LOADING);
        return UnitValue.INSTANCE;
    }
}
