package flows;

import threadlocal.ThreadLocalHolder;

/** What a CoroutineRunner gets for attached work: its kind and the reference the work completes through. */
public final class RunnerRequest {
    public final int kind;
    public final ThreadLocalHolder holder;

    public RunnerRequest(int kind, ThreadLocalHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
