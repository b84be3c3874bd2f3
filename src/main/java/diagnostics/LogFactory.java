package diagnostics;

import android.util.Log;

/** A log writer for one tag. */
public final class LogFactory {
    public final String tag;

    private LogFactory(String tag) {
        this.tag = tag;
    }

    public static LogFactory forTag(String tag) {
        return new LogFactory(tag);
    }

    /** Writes the message as an error under the tag. */
    public void write(String message) {
        Log.e(tag, message);
    }
}
