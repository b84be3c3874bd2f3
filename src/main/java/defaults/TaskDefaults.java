package defaults;

import base.FlowTask;

/** The task used where none is given. */
public final class TaskDefaults {
    public static final FlowTask DEFAULT_TASK = new FlowTask();

    private TaskDefaults() {
    }
}
