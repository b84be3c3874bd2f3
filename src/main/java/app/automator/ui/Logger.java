package app.automator.ui;

import logging.LogLevel;

/** The app's log settings: messages below minLevel are not written. */
public final class Logger {
    public static LogLevel minLevel = LogLevel.DEBUG;

    private Logger() {
    }
}
