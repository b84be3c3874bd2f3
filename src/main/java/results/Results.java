/*
 * Represents a body's outcome as a plain Object: a value stands for itself, and a thrown exception
 * is wrapped in a Failure. createFailure makes the wrapper and exceptionOrNull reads it back.
 * throwOnFailure rethrows it, and check, checkOnFailure and record all call throwOnFailure.
 */
package results;

/** A body's outcome is either its value or a {@link Failure}; these read and raise it. */
public final class Results {
    private Results() {
    }

    /** The outcome of a body that threw. */
    public static final class Failure implements java.io.Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            // Two failures are equal when their exceptions are equal, and hashCode uses the
            // exception's hash to agree with that.
            return other instanceof Failure && exception.equals(((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }

    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }

    public static Throwable exceptionOrNull(Object outcome) {
        // Any non-Failure outcome, null included, gives null.
        return outcome instanceof Failure ? ((Failure) outcome).exception : null;
    }

    /** Rethrows the failure's exception; a value passes. */
    public static void throwOnFailure(Object outcome) {
        if (outcome instanceof Failure) {
            // Naming RuntimeException as the type lets a checked exception be rethrown without a
            // throws clause.
            Results.<RuntimeException>sneakyThrow(((Failure) outcome).exception);
        }
    }

    public static void checkOnFailure(Object outcome) {
        throwOnFailure(outcome);
    }

    public static void check(Object outcome) {
        throwOnFailure(outcome);
    }

    public static void record(Object outcome) {
        throwOnFailure(outcome);
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable exception) throws T {
        // The cast is unchecked and erased, so the exception is thrown as it is, whatever T is.
        throw (T) exception;
    }
}
