package app.flow;

import coroutines.Continuation;
import coroutines.ExecutionContext;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import scope.ScopeHolder;
import units.UnitValue;

/** The scope of a producing body: it runs in the scope's context and sends its values into the buffer. */
public final class FlowState implements ScopeHolder {
    public final ExecutionContext context;
    public final List<Object> sent = new CopyOnWriteArrayList<>();

    public FlowState(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public ExecutionContext scope() {
        return context;
    }

    public Object send(Object value, Continuation continuation) {
        sent.add(value);
        return UnitValue.INSTANCE;
    }
}
