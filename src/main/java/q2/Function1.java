package q2;

/** A function of one argument. */
public interface Function1 {
    Object invoke(Object p0);
}
