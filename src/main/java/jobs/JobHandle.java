package jobs;

/** The job of a launched body, as its launcher hands it back. */
public interface JobHandle extends Job {
}
