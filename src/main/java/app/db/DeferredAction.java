/*
 * Runnable that holds one of three deferred actions, selected by the constructor that built it.
 * Kind 0 hands a SearchTerm to a Processor, kind 1 asks a BottomSheetBehavior to settle a view to
 * a state, and kind 2 sets a TextView's typeface and style. The operands sit in the shared fields
 * arg, target and value, and run casts them back according to kind.
 */
package app.db;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredAction implements Runnable {
    public final int kind;
    public Object arg;
    public final Object target;
    public int value;

    public DeferredAction(final SearchTerm stateValue, final Processor rootNode) {
        super();
        this.kind = 0;
        this.arg = stateValue;
        this.target = rootNode;
        // value starts at 1; run sets it to 3 before process and 4 after, so if process throws it
        // stays 3.
        this.value = 1;
    }

    @Override
    public final void run() {
        // Runs the action that the constructor chose.
        switch (this.kind) {
            case 1: {
                ((BottomSheetBehavior)this.arg).startSettling((View)this.target, this.value, false);
                return;
            }
            case 2:
                ((TextView)this.target).setTypeface((Typeface)this.arg, this.value);
                return;
            default:
                // The state value is updated before and after the call.
                this.value = 3;
                ((Processor)this.target).process((SearchTerm)this.arg);
                this.value = 4;
        }
    }

    public DeferredAction(final TextView target, final Typeface arg, final int value) {
        super();
        this.kind = 2;
        this.target = target;
        this.arg = arg;
        this.value = value;
    }

    public DeferredAction(final BottomSheetBehavior bottomSheetBehavior, final View view, final int state) {
        super();
        this.kind = 1;
        this.arg = bottomSheetBehavior;
        this.target = view;
        this.value = state;
    }
}
