package app;

/** Tags a load that a ResolveController runs (carried along to its LaunchBlock). */
public final class Logger {
}
