package q2;

/** A function of one argument. */
public interface u6e6u6e1u6dfu6e4_2 {
    Object ۥۥ(Object p0);
}
