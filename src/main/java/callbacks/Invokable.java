package callbacks;

import continuations.ContinuationImpl;

/** A suspending function of two arguments. */
public interface Invokable {
    Object invoke(Object first, Object second, ContinuationImpl continuation);
}
