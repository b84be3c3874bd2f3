package app;

import jobs.Dispatcher;
import jobs.Tag;

/** The empty list a controller shows before its first load, on a placeholder source. */
public final class Initializer extends SuspendCollector {
    public final Dispatcher runner;

    public Initializer(OffsetResolver loader, Dispatcher runner, Tag notifier, Tag fetcher, Scope scope,
            Segment page, Object key) {
        super(loader, scope, notifier, fetcher, null, page, key);
        this.runner = runner;
    }
}
