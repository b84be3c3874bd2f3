package jobs;

import java.util.concurrent.atomic.AtomicReference;

/** A job that completes once: its state is ACTIVE until then, and its final value (or FailedState) after. */
public class JobBase {
    public static final Object ACTIVE = new Object();
    private final AtomicReference<Object> state = new AtomicReference<>(ACTIVE);

    public final Object getState() {
        return state.get();
    }

    /** Completes with proposed when current is still the state; gives proposed, or why it did not complete. */
    public final Object tryMakeCompleting(Object current, Object proposed) {
        if (current != ACTIVE) {
            return JobStates.COMPLETING_ALREADY;
        }
        return state.compareAndSet(current, proposed) ? proposed : JobStates.COMPLETING_RETRY;
    }
}
