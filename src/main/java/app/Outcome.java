package app;

import java.util.Objects;

/**
 * A value at an index of a sequence; complete tells whether it is the last. Equality, hash and
 * text come from the value, the index and the flag.
 */
public abstract class Outcome {
    public final int index;
    public final boolean complete;

    public Outcome(int index, boolean complete) {
        this.index = index;
        this.complete = complete;
    }

    public abstract Object value();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        Outcome that = (Outcome) other;
        return index == that.index && complete == that.complete && Objects.equals(value(), that.value());
    }

    @Override
    public int hashCode() {
        return Objects.hash(value(), index, complete);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + value() + ", " + index + ", " + complete + ")";
    }
}
