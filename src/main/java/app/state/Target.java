package app.state;

/** What a state holder keeps state for. */
public final class Target {
}
