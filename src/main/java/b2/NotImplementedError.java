package b2;

/** Thrown by an operation that has no implementation. */
public final class NotImplementedError extends Error {
    public NotImplementedError() {
        super("An operation is not implemented.");
    }
}
