/*
 * A BaseKey subclass built from a string key, with no behaviour of its own.
 */
package app.sort;

import app.keys.BaseKey;

public final class StringKey extends BaseKey {

    public StringKey(String key) {
        super(key);
    }

}
