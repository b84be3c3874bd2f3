package app.function;

/** A function of one value; collect is the same call under the name the collectors use. */
public interface FlowCollector {
    Object apply(Object value);

    default Object collect(Object value) {
        return apply(value);
    }
}
