package e;

/** The source that a not-implemented query function is made for. */
public final class u6e5u6e2u6e0u6e7_2 {
}
