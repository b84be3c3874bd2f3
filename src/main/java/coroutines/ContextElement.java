package coroutines;

/** One element of an {@link ExecutionContext}: a context of itself alone, under its key. */
public interface ContextElement extends ExecutionContext {
    ContextKey getKey();
}
