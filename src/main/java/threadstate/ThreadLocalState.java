package threadstate;

/** The thread state that attached work recorded: the thread it ran on. */
public final class ThreadLocalState {
    public final Thread thread;

    public ThreadLocalState(Thread thread) {
        this.thread = thread;
    }
}
