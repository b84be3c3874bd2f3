package sources;

import coroutines.Continuation;

/** Something that loads a database resource when asked. */
public interface DbSource {
    Object load(Continuation continuation);
}
