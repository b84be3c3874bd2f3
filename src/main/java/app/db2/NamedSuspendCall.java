package app.db2;

import app.db3.SqlBinder;
import continuations.ContinuationBase;
import coroutines.Continuation;
import functions.FlowCollector;
import intrinsics.SuspendState;
import runtime.RuntimeHelpers;
import units.UnitValue;

public final class NamedSuspendCall extends ContinuationBase implements FlowCollector {
    public final /* synthetic */ FlowCollector collector;
    public final /* synthetic */ String name;
    public final /* synthetic */ FlowSource source;

    public NamedSuspendCall(FlowSource flowSource, String str, FlowCollector flowCollector, Continuation continuation) {
        super(1, continuation);
        this.source = flowSource;
        this.name = str;
        this.collector = flowCollector;
    }

    @Override // functions.FlowCollector
    public final Object apply(Object obj) {
        return new NamedSuspendCall(this.source, this.name, this.collector, (Continuation) obj).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.SUSPENDED;
        RuntimeHelpers.throwOnFailure(obj);
        SqlBinder statement = this.source.database.open(this.name);
        FlowCollector flowCollector = this.collector;
        try {
            obj = flowCollector.apply(statement);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                RuntimeHelpers.closeFinally(statement, th);
            }
        }
        RuntimeHelpers.closeFinally(statement, null);
        return obj;
    }
}
