package androidx.fragment.app;

import java.util.HashSet;

/** An operation held open by its signals (like SpecialEffectsController.Operation). */
public class Operation {
    /** The signals still holding the operation open. */
    public final HashSet signals = new HashSet();
    public boolean canceled;
    public boolean complete;

    /** cancel(): with no signal left open the operation completes at once. */
    public void cancel() {
        if (canceled) {
            return;
        }
        canceled = true;
        if (signals.isEmpty()) {
            complete();
        }
    }

    public void complete() {
        complete = true;
    }
}
