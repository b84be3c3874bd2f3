package flow;

import androidx.emoji2.text.Symbol;

public final class FlowConstants {
    private FlowConstants() {
    }

    /** Marks a slot that holds no value. */
    public static final Symbol EMPTY = new Symbol("EMPTY");
}
