package e;

/** The argument of a not-implemented query function. */
public final class u6e6u6dfu6e6u6e5_2 {
}
