package app.db;

/** A term that a DeferredAction hands to its Processor. */
public final class SearchTerm {
}
