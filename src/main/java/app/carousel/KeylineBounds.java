/*
 * Mutable start and end floats, which both constructors leave at 0.
 */
package app.carousel;

public final class KeylineBounds {
    public float start;
    public float end;

    public KeylineBounds() {
    }

    public KeylineBounds(int variant) {
    }
}
