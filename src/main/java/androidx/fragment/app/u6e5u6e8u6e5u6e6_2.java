package androidx.fragment.app;

import java.util.HashSet;

/** An operation held open by its signals (like SpecialEffectsController.Operation). */
public class u6e5u6e8u6e5u6e6_2 {
    /** The signals still holding the operation open. */
    public final HashSet ۥۣۢۨ = new HashSet();
    public boolean canceled;
    public boolean complete;

    /** cancel(): with no signal left open the operation completes at once. */
    public void ۥۣۤۢ() {
        if (canceled) {
            return;
        }
        canceled = true;
        if (ۥۣۢۨ.isEmpty()) {
            ۦ۟ۦۥ();
        }
    }

    /** complete(). */
    public void ۦ۟ۦۥ() {
        complete = true;
    }
}
