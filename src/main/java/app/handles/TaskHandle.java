/*
 * Forwards cancel to its ScopedTask, which is fixed at construction.
 */
package app.handles;

import app.tasks.ScopedTask;

/** Cancels its task. */
public final class TaskHandle {
    public final ScopedTask task;

    public TaskHandle(ScopedTask task) {
        this.task = task;
    }

    public void cancel() {
        task.cancel();
    }
}
