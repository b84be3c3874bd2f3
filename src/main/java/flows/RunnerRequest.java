package flows;

import threadlocal.ThreadLocalHolder;
import threadstate.ThreadLocalState;

/** The work a CoroutineRunner runs for attached work: it records the thread it ran on in holder. */
public final class RunnerRequest implements Runnable {
    public final int kind;
    public final ThreadLocalHolder holder;

    public RunnerRequest(int kind, ThreadLocalHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.set(new ThreadLocalState(Thread.currentThread()));
    }
}
