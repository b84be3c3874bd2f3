package jobs;

/** What JobBase.tryMakeCompleting gives when it does not complete the job. */
public final class JobStates {
    public static final Object COMPLETING_ALREADY = new Object();
    public static final Object COMPLETING_RETRY = new Object();
    public static final Object COMPLETING_WAITING_CHILDREN = new Object();

    private JobStates() {
    }
}
