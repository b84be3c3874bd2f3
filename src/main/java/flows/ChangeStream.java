package flows;

import coroutines.Continuation;
import intrinsics.SuspendState;
import java.util.Arrays;
import media.Dispatcher;

/** The changes of some tables: collecting it observes them until the collector stops. */
public final class ChangeStream {
    public final Dispatcher dispatcher;
    public final String[] names;
    public final boolean emitInitial;

    public ChangeStream(Dispatcher dispatcher, String[] names, boolean emitInitial) {
        this.dispatcher = dispatcher;
        this.names = names;
        this.emitInitial = emitInitial;
    }

    /** Observes the tables, brings the change triggers in line, and hands each change to collector. */
    public Object collect(ChangeCollector collector, Continuation continuation) {
        dispatcher.tracker.observe(names, 1);
        dispatcher.flow.collect(continuation);
        if (emitInitial) {
            collector.emit(Arrays.asList(names), continuation);
        }
        dispatcher.tracker.addCollector(names, collector);
        return SuspendState.SUSPENDED;
    }
}
