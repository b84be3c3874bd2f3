package androidx.fragment.app;

/** Thrown where code that cannot complete normally did, or no branch matched. */
public class u6e6u6dfu6dfu6e5_2 extends RuntimeException {
    public u6e6u6dfu6dfu6e5_2() {
    }
}
