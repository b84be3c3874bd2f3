package app.disposables;

/** A resource held in a reference until disposed. */
public interface Node extends threadstate.ThreadLocalState {
    void dispose();
}
