package data;

import app.Loader;

/** One of the handlers a loader creates with itself. */
public final class PlayerHandler {
    public final Loader loader;

    public PlayerHandler(Loader loader) {
        this.loader = loader;
    }
}
