package data;

import app.Loader;

/** One of the handlers a loader creates with itself. */
public final class TrackHandler {
    public final Loader loader;
    public final String[] names;

    public TrackHandler(Loader loader, String[] names) {
        this.loader = loader;
        this.names = names;
    }
}
