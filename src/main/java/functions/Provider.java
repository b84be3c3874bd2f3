package functions;

/** Gives a value each time it is asked. */
public interface Provider {
    Object getValue();
}
