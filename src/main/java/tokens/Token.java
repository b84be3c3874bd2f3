package tokens;

/** Marks one holder of a shared resource; the resource is released when no token is left. */
public final class Token {
}
