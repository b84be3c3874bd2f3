package jobs;

/** A result completed later, once, with a value or a FailedState. */
public final class CompletableResultImpl extends JobBase implements CompletableResult {
}
