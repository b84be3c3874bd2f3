package b2;

/** Thrown by an operation that has no implementation. */
public final class u6e5u6e4u6e5u6e3_2 extends Error {
    public u6e5u6e4u6e5u6e3_2() {
        super("An operation is not implemented.");
    }
}
