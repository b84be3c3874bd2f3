package calls;

/** A call that attached work makes when it has run. */
public interface PendingCall {
    void run();
}
