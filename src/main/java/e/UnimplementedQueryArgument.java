package e;

/** The argument of a not-implemented query function. */
public final class UnimplementedQueryArgument {
}
