package app.tasks;

import app.dispatch.FlowTask;

public final class Interceptors {
    private Interceptors() {
    }

    /** Runs work at once on the calling thread; launched work starts with it unless its context names another. */
    public static final Dispatcher primary = new Dispatcher() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };

    /** The dispatcher for work whose context has none. */
    public static final FlowTask fallback = new FlowTask();
}
