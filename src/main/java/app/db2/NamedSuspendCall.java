/*
 * Suspend body that opens a database connection by name from the source's database, passes it to
 * the collector and closes it again, whether the collector returns or throws. apply creates a new
 * instance bound to the given completion and runs it at once with UnitValue.
 */
package app.db2;

import app.db3.SqlBinder;
import continuations.ContinuationBase;
import coroutines.Continuation;
import functions.FlowCollector;
import runtime.RuntimeHelpers;
import units.UnitValue;

public final class NamedSuspendCall extends ContinuationBase implements FlowCollector {
    public final /* synthetic */ FlowCollector collector;
    public final /* synthetic */ String name;
    public final /* synthetic */ FlowSource source;

    public NamedSuspendCall(FlowSource source, String name, FlowCollector collector, Continuation continuation) {
        super(1, continuation);
        this.source = source;
        this.name = name;
        this.collector = collector;
    }

    @Override // functions.FlowCollector
    public final Object apply(Object completion) {
        return new NamedSuspendCall(this.source, this.name, this.collector, (Continuation) completion).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown here, before any connection is opened, so nothing is left
        // to close.
        RuntimeHelpers.throwOnFailure(obj);
        SqlBinder connection = this.source.database.open(this.name);
        try {
            obj = this.collector.apply(connection);
        } catch (Throwable th) {
            try {
                // The throwable is rethrown as is, and the finally block closes the connection
                // with it as the cause.
                throw th;
            } finally {
                RuntimeHelpers.closeFinally(connection, th);
            }
        }
        // On success the connection is closed with a null cause, and the collector's result is
        // returned.
        RuntimeHelpers.closeFinally(connection, null);
        return obj;
    }
}
