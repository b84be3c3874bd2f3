package app.tasks;

/** How launched work starts: at once, or only when asked. */
public enum Mode {
    DEFAULT,
    LAZY
}
