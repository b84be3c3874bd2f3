package app.db;

import app.Scope;
import jobs.Dispatcher;

/** The search screen's model; its lists load in its scope. */
public final class SearchViewModel {
    public static final Scope scope = new Scope(Dispatcher.INSTANCE);

    private SearchViewModel() {
    }
}
