package jobs;

/** A result that is completed later, once. */
public interface CompletableResult {
}
