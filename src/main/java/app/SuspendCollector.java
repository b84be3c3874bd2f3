package app;

import java.util.EnumMap;
import java.util.Map;
import scope.ScopeHolder;

/**
 * A list loaded from a source: its first page, the key it was loaded around, how it goes on loading
 * (scope, the dispatchers that notify and fetch, config), and the state of each of its loads.
 */
public class SuspendCollector {
    public final ResolverBase loader;
    public final ScopeHolder scope;
    public final Object notifier;
    public final Object fetcher;
    public final MediaItem config;
    public final Object page;
    public final Object key;
    public final Map<FlowEvent, Object> states = new EnumMap<>(FlowEvent.class);

    public SuspendCollector(ResolverBase loader, ScopeHolder scope, Object notifier, Object fetcher,
            MediaItem config, Object page, Object key) {
        this.loader = loader;
        this.scope = scope;
        this.notifier = notifier;
        this.fetcher = fetcher;
        this.config = config;
        this.page = page;
        this.key = key;
    }

    public ResolverBase getLoader() {
        return loader;
    }

    /** The key the list was loaded around. */
    public Object getValue() {
        return key;
    }

    public void setValue(FlowEvent event, Object state) {
        states.put(event, state);
    }
}
