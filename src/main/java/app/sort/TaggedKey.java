/*
 * A BaseKey subclass built from a name, adding nothing to BaseKey.
 */
package app.sort;

import app.keys.BaseKey;

public final class TaggedKey extends BaseKey {

    public TaggedKey(String name) {
        super(name);
    }

}
