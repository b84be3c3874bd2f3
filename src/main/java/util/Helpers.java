package util;

import coroutines.ExecutionContext;
import runtime.RuntimeHelpers;

/** Helpers of suspending bodies: outcome checks, closing after use, joining context elements. */
public final class Helpers {
    private Helpers() {
    }

    public static void throwOnFailure(Object result) {
        RuntimeHelpers.throwOnFailure(result);
    }

    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        RuntimeHelpers.closeFinally(resource, cause);
    }

    /** The interceptor's context joined with element. */
    public static ExecutionContext wrap(ExecutionContext interceptor, ExecutionContext element) {
        return interceptor.plus(element);
    }
}
