package app.db2;

import coroutines.Continuation;

/** Receives the values a producing body emits; emit may suspend (returning the suspended marker). */
public interface FlowEmitter {
    Object emit(Object value, Continuation continuation);
}
