/*
 * Single-method callback that delivers one untyped result.
 */
package app.db;

public interface Callback
{
    void onResult(final Object p0);
}
