package app;

/** Holds the handler that is told when the current list changes. */
public final class Listener {
    public final Handler sink;

    public Listener(Handler sink) {
        this.sink = sink;
    }

    public interface Handler {
        void onChanged(Change previous, Change current);
    }
}
