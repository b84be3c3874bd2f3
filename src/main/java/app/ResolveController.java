package app;

import coroutines.Dispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads through resolver: once the resolver is invalidated the controller is finished; else each
 * result is delivered on dispatcher (by a LaunchBlock) into result.
 */
public final class ResolveController {
    public final ResolverBase resolver;
    public final Dispatcher dispatcher;
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public volatile LoadResult result;

    public ResolveController(ResolverBase resolver, Dispatcher dispatcher) {
        this.resolver = resolver;
        this.dispatcher = dispatcher;
    }
}
