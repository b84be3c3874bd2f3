package signal;

import androidx.emoji2.text.Symbol;

/** Markers of the signal package. */
public final class Signals {
    /** Marks a sink that nobody holds. */
    public static final Symbol MARKER = new Symbol("NO_OWNER");

    private Signals() {
    }
}
