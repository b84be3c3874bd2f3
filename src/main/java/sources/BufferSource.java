package sources;

import coroutines.ExecutionContext;

/** The context that a source's loads run in. */
public interface BufferSource extends ExecutionContext {
}
