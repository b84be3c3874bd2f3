package functions;

/** A function of two arguments; suspending bodies take (receiver, continuation). */
public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
