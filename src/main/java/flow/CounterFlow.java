package flow;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import collect.Collector;
import coroutines.Continuation;
import internal.Symbols;
import intrinsics.SuspendState;

/**
 * A state flow: it holds one value (Symbols.NULL for null), swapped by compareAndSet, and each
 * collector gets the value now held and then every new one.
 */
public final class CounterFlow {
    public static final AtomicReferenceFieldUpdater<CounterFlow, Object> values =
            AtomicReferenceFieldUpdater.newUpdater(CounterFlow.class, Object.class, "state");

    public volatile Object state;
    private final CopyOnWriteArrayList<Object[]> collectors = new CopyOnWriteArrayList<>();

    public CounterFlow(Object initial) {
        this.state = initial == null ? Symbols.NULL : initial;
    }

    /** Sets update when the state is still expect; collectors get the new value. */
    public boolean compareAndSet(Object expect, Object update) {
        Object next = update == null ? Symbols.NULL : update;
        if (!values.compareAndSet(this, expect, next)) {
            return false;
        }
        if (expect != next) {
            for (Object[] pair : collectors) {
                ((Collector) pair[0]).emit(update, (Continuation) pair[1]);
            }
        }
        return true;
    }

    /** Collects: the value now held goes to the collector; the collection never completes. */
    public Object run(Collector collector, Continuation continuation) {
        collectors.add(new Object[] {collector, continuation});
        Object value = state;
        collector.emit(value == Symbols.NULL ? null : value, continuation);
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
