package app;

/** The state of a load that is not running; done tells whether the end of the data was reached. */
public final class ConflatedState {
    public final boolean done;

    public ConflatedState(boolean done) {
        this.done = done;
    }
}
