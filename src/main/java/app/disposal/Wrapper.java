/*
 * Holds a task handle atomically so that dispose calls can race across threads.
 */
package app.disposal;

import app.disposables.Node;
import app.handles.TaskHandle;
import java.util.concurrent.atomic.AtomicReference;

/** Disposing cancels the wrapped handle, once. */
public final class Wrapper extends AtomicReference<TaskHandle> implements Node {
    public Wrapper(TaskHandle handle) {
        super(handle);
    }

    @Override
    public void dispose() {
        // Swapping in null means only the first dispose sees the handle; later calls do nothing.
        TaskHandle handle = getAndSet(null);
        if (handle != null) {
            handle.cancel();
        }
    }
}
