package jobs;

/** How a launched body starts. */
public enum ValueMode {
    DEFAULT,
    ATOMIC
}
