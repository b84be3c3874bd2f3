package internal;

import androidx.emoji2.text.Symbol;

/** Stands for a null value where a flow's state cannot hold null. */
public final class Symbols {
    private Symbols() {
    }

    public static final Symbol NULL = new Symbol("NULL");
}
