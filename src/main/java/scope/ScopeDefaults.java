package scope;

import androidx.emoji2.text.Symbol;

/** The marker that stands for the default scheduler. */
public final class ScopeDefaults {
    public static final Symbol DEFAULT = new Symbol("DEFAULT");

    private ScopeDefaults() {
    }
}
