package rx.disposables;

/** Something that can be let go of. */
public interface Disposable {
    void dispose();
}
