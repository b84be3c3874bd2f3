package app.db;

import app.function.FlowCollector;

/** What EntrySync.load hands each stored entry to. */
public interface Function extends FlowCollector {
}
