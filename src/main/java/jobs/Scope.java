package jobs;

/** The job of a launched body; cancel() stops it. */
public interface Scope {
    void cancel();
}
