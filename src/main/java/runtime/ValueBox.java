package runtime;

/** A mutable cell that a body and its caller share. */
public final class ValueBox {
    public Object value;
}
