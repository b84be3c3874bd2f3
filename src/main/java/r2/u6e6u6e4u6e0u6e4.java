package r2;

import checks.Preconditions;

/** Parameter checks of obfuscated callers. */
public final class u6e6u6e4u6e0u6e4 {
    private u6e6u6e4u6e0u6e4() {
    }

    public static void ۥۣۢۨ(Object value, String name) {
        Preconditions.checkNotNullParameter(value, name);
    }
}
