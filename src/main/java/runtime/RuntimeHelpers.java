package runtime;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import functions.Continuation;
import java.util.ArrayList;
import results.Results;

/** What a single context element does as a context, and the helpers of suspending bodies. */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    /** A lone element folds as itself: op(initial, element). */
    public static Object foldElement(ContextElement element, Object initial, Continuation op) {
        return op.invoke(initial, element);
    }

    /** The element under its own key, else null. */
    public static ContextElement getElement(ContextElement element, ContextKey key) {
        return element.getKey() == key ? element : null;
    }

    /** Without its own key the element leaves the empty context; other keys leave it as it is. */
    public static ExecutionContext minusElementKey(ContextElement element, ContextKey key) {
        return element.getKey() == key ? ExecutionContext.EMPTY : element;
    }

    /** The element joined with the context; the context's elements replace one of the same key. */
    public static ExecutionContext plusContext(ContextElement element, ExecutionContext context) {
        ArrayList<ContextElement> elements = new ArrayList<ContextElement>();
        elements.add(element);
        return new ExecutionContext.Combined(elements).plus(context);
    }

    /** Closes the resource after its use; a failure in close is added to the use's failure. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                RuntimeHelpers.<RuntimeException>sneakyThrow(closeFailure);
            }
            cause.addSuppressed(closeFailure);
        }
    }

    public static void throwOnFailure(Object result) {
        Results.throwOnFailure(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
