package coroutines;


/** The context element under the dispatcher key ({@link ContextKey#INSTANCE}). */
public interface Interceptor extends ContextElement {
    @Override
    default ContextKey getKey() {
        return ContextKey.INSTANCE;
    }
}
