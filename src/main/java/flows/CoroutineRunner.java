package flows;

import coroutines.Continuation;

/**
 * A suspending body that attached work runs (ComparisonPredicate.attach hands it to CoroutineBody
 * kind 7): it runs the request; returns the suspended marker when it suspends.
 */
public interface CoroutineRunner {
    Object run(RunnerRequest request, Continuation continuation);
}
