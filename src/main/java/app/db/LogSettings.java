package app.db;

/** The log level that the clean-up reads. */
public final class LogSettings {
    public static int level;

    private LogSettings() {
    }
}
