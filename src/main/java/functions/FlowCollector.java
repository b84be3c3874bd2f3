package functions;

/** A function of one argument. */
public interface FlowCollector {
    Object apply(Object value);
}
