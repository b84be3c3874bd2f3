/*
 * Contexts are element lists looked up by key identity; Combined backs both multi-element contexts
 * and EMPTY, and plus and minusKey return new contexts without changing the receiver.
 */
package coroutines;

import java.util.ArrayList;
import java.util.List;

/** An indexed set of context elements, each under its own key. */
public interface ExecutionContext {
    ExecutionContext EMPTY = new Combined(new ArrayList<ContextElement>());

    ContextElement get(ContextKey key);

    /** Folds the elements, first to last, with op.invoke(accumulated, element). */
    Object fold(Object initial, functions.Continuation op);

    ExecutionContext plus(ExecutionContext context);

    ExecutionContext minusKey(ContextKey key);

    /** A context of several elements; a later element replaces an earlier one of the same key. */
    final class Combined implements ExecutionContext {
        public final List<ContextElement> elements;

        public Combined(List<ContextElement> elements) {
            this.elements = elements;
        }

        @Override
        public ContextElement get(ContextKey key) {
            // Keys are compared with ==, so two equal but distinct keys do not match; the first
            // match wins, and a missing key gives null.
            for (ContextElement element : elements) {
                if (element.getKey() == key) {
                    return element;
                }
            }
            return null;
        }

        @Override
        public Object fold(Object initial, functions.Continuation op) {
            Object acc = initial;
            for (ContextElement element : elements) {
                acc = op.invoke(acc, element);
            }
            return acc;
        }

        @Override
        public ExecutionContext plus(ExecutionContext context) {
            List<ContextElement> joined = new ArrayList<ContextElement>(elements);
            // The added context's elements go in one by one, and each first removes any element
            // under the same key, so the added side wins and moves to the end. For example, [A1,
            // B] plus A2 gives [B, A2]; a single survivor comes back as the bare element.
            context.fold(joined, (acc, element) -> {
                ContextElement added = (ContextElement) element;
                joined.removeIf(e -> e.getKey() == added.getKey());
                joined.add(added);
                return joined;
            });
            return joined.size() == 1 ? joined.get(0) : new Combined(joined);
        }

        @Override
        public ExecutionContext minusKey(ContextKey key) {
            List<ContextElement> rest = new ArrayList<ContextElement>(elements);
            rest.removeIf(e -> e.getKey() == key);
            // As with plus, one remaining element comes back bare; none remaining gives a new
            // empty Combined rather than EMPTY.
            return rest.size() == 1 ? rest.get(0) : new Combined(rest);
        }
    }
}
