package logging;

/** Log levels, least severe first. */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
