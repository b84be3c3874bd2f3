package functions;

/** A function of no arguments that produces its result when asked. */
public interface ResultHolder {
    Object produce();
}
