package internal;

import androidx.emoji2.text.u6e5u6e6u6dfu6e5_2;

/** Stands for a null value where a flow's state cannot hold null. */
public final class Symbols {
    private Symbols() {
    }

    public static final u6e5u6e6u6dfu6e5_2 NULL = new u6e5u6e6u6dfu6e5_2("NULL");
}
