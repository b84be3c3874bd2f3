package androidx.fragment.app;

/** Thrown where code that cannot complete normally did, or no branch matched. */
public class NoBranchMatchedException extends RuntimeException {
    public NoBranchMatchedException() {
    }
}
