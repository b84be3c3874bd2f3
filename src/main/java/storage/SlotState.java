package storage;

/** What to do with a table's change triggers: add them, drop them, or leave them. */
public enum SlotState {
    ON,
    OFF,
    UNCHANGED
}
