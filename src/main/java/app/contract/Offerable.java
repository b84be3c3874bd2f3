package app.contract;

/** Something that values can be offered to; answers whether it took the value. */
public interface Offerable {
    boolean offer(Object value);
}
