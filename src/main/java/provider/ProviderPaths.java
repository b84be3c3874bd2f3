package provider;

import java.util.HashMap;

/** A file provider's authority and its named roots (name to directory File). */
public final class ProviderPaths {
    public final String authority;
    public final HashMap roots = new HashMap();

    public ProviderPaths(String authority) {
        this.authority = authority;
    }
}
