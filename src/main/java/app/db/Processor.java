package app.db;

/** Handles a search term that a DeferredAction hands over. */
public interface Processor {
    void process(SearchTerm term);
}
