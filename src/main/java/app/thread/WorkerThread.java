/*
 * A thread whose run only calls process on the ResultHolder given at construction.
 */
package app.thread;

import worker.ResultHolder;

public final class WorkerThread extends Thread {
    public final ResultHolder holder;

    public WorkerThread(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.process();
    }
}
