package data;

import app.Loader;

/** One of the handlers a loader creates with itself. */
public final class ErrorHandler {
    public final Loader loader;

    public ErrorHandler(Loader loader) {
        this.loader = loader;
    }
}
