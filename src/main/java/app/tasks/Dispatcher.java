package app.tasks;

import coroutines.Interceptor;
import java.util.concurrent.Executor;

/** A context's interceptor: the element under the interceptor key that runs work where it belongs. */
public abstract class Dispatcher implements Interceptor, Executor {
}
