package storage;

import binding.StatementBinding;
import coroutines.Continuation;

/** Runs SQL on a prepared statement. */
public interface StatementRunner {
    Object usePrepared(String sql, StatementBinding binding, Continuation continuation);
}
