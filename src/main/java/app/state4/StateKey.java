/*
 * Marker type for keys used to look up values in a state store.
 */
package app.state4;

public interface StateKey {
}
