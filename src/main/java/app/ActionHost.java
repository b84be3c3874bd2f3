package app;

/** Holds an action to run; kind tells which host made it. */
public final class ActionHost {
    public final int kind;
    public final Runnable action;

    public ActionHost(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }
}
