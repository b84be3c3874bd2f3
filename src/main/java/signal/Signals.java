package signal;

import androidx.emoji2.text.u6e5u6e6u6dfu6e5_2;

/** Markers of the signal package. */
public final class Signals {
    /** Marks a sink that nobody holds. */
    public static final u6e5u6e6u6dfu6e5_2 MARKER = new u6e5u6e6u6dfu6e5_2("NO_OWNER");

    private Signals() {
    }
}
