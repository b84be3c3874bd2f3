package coroutines;

import java.util.concurrent.Executor;

/** The dispatcher of a scope: the interceptor whose executor the scope's bodies run on. */
public class Dispatcher implements Interceptor, Executor {
    public final Executor executor;

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable block) {
        executor.execute(block);
    }
}
