package q2;

/** A function of no arguments. */
public interface ResultHolder {
    Object invoke();
}
