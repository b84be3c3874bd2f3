package storage;

/** How a transaction takes its locks. */
public enum TransactionType {
    DEFERRED,
    IMMEDIATE
}
