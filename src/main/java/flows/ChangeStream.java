package flows;

import app.media.FlowLauncher;
import continuations.ContinuationImpl;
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
        // The collection ends with its job: the collector and its observer count go again.
        Continuation job = continuation;
        while (job instanceof ContinuationImpl) {
            job = ((ContinuationImpl) job).completion;
        }
        if (job instanceof FlowLauncher.LaunchedJob) {
            ((FlowLauncher.LaunchedJob) job).invokeOnCompletion(() -> {
                dispatcher.tracker.removeCollector(collector);
                dispatcher.tracker.observe(names, -1);
            });
        }
        return SuspendState.SUSPENDED;
    }
}
