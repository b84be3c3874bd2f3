package app.db;

/** How long stored log entries are kept: an hour, a day or a week. */
public enum Interval {
    FREQUENT,
    STANDARD,
    INFREQUENT
}
