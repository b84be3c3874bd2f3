package coroutines;

/** Key of an element in an {@link ExecutionContext}; {@link #INSTANCE} keys the dispatcher. */
public class ContextKey {
    public static final ContextKey INSTANCE = new ContextKey();
}
