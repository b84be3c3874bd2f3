package streams;

import coroutines.Continuation;

/** Collects the values of a stream one by one; emit may suspend (returning the suspended marker). */
public interface StreamCollector {
    Object emit(Object value, Continuation continuation);
}
