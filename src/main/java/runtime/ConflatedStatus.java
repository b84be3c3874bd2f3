package runtime;

/** The latest status of a holder (the context of who holds it), shown as its value's text. */
public final class ConflatedStatus {
    public final Object value;

    public ConflatedStatus(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
