/*
 * Empty interface with no methods, usable only as a type marker.
 */
package app.func;

public interface Holder {
}
