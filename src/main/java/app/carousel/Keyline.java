/*
 * Empty abstract base for the keylines the debug decoration iterates.
 */
package app.carousel;

public abstract class Keyline {
}
