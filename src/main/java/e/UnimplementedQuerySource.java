package e;

/** The source that a not-implemented query function is made for. */
public final class UnimplementedQuerySource {
}
