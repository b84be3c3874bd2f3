package scope;

import androidx.emoji2.text.u6e5u6e6u6dfu6e5_2;

/** The marker that stands for the default scheduler. */
public final class ScopeDefaults {
    public static final u6e5u6e6u6dfu6e5_2 DEFAULT = new u6e5u6e6u6dfu6e5_2("DEFAULT");

    private ScopeDefaults() {
    }
}
