/*
 * Lets subclasses write a continuation body that throws checked exceptions; invokeSuspend runs it
 * and rethrows any exception as it is.
 */
package i2;

import continuations.ContinuationImpl;

/** A continuation frame whose body is invokeSuspendChecked (it may throw checked exceptions). */
public abstract class CheckedContinuation extends ContinuationImpl {
    public CheckedContinuation(CheckedContinuation completion) {
        super(completion);
    }

    public abstract Object invokeSuspendChecked(Object result) throws Exception;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            return invokeSuspendChecked(result);
        } catch (Exception e) {
            throw CheckedContinuation.<RuntimeException>rethrow(e);
        }
    }

    /**
     * The generic cast is erased at runtime, so the original exception is thrown unchanged, with
     * no wrapper, while the compiler treats it as unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
