package app.db2;

/**
 * What an error report covers: the writer pool (debug), the reader pool (config), and how a raised
 * report is handled (errorMode 1 rethrows it, 2 prints its stack trace, any other swallows it).
 */
public final class ReportConfig {
    public final ConnectionPool debug;
    public final ConnectionPool config;
    public int errorMode;

    public ReportConfig(ConnectionPool debug, ConnectionPool config, int errorMode) {
        this.debug = debug;
        this.config = config;
        this.errorMode = errorMode;
    }
}
