package functions;

/** The operation that folds a context: invoke(accumulated, element) gives the next accumulated value. */
public interface Continuation extends BinaryFunction {
}
