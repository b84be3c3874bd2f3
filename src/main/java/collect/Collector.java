package collect;

import coroutines.Continuation;

/** Receives a flow's values (like FlowCollector). */
public interface Collector {
    Object emit(Object value, Continuation continuation);
}
