package app;

/** A result that carries its value. */
public final class SuccessResult extends Result {
    public final Object value;

    public SuccessResult(Object value) {
        this.value = value;
    }
}
