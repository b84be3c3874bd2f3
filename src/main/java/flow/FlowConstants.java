package flow;

import androidx.emoji2.text.u6e5u6e6u6dfu6e5_2;

public final class FlowConstants {
    private FlowConstants() {
    }

    /** Marks a slot that holds no value. */
    public static final u6e5u6e6u6dfu6e5_2 EMPTY = new u6e5u6e6u6dfu6e5_2("EMPTY");
}
