/*
 * Logs each profile installer result and keeps the latest code and data on one shared instance;
 * clearCache resets them.
 */
package profiler;

import android.util.Log;

/** Logs the profile installer's results and keeps the last one. */
public final class ProfileLogger {
    public static final ProfileLogger instance = new ProfileLogger();

    /**
     * -1 means no result since creation or the last clearCache.
     */
    public int resultCode = -1;
    public Object resultData;

    public void setResult(int code, Object data) {
        resultCode = code;
        resultData = data;
        Log.d("ProfileInstaller", "result " + code + (data == null ? "" : ": " + data));
    }

    public void clearCache() {
        resultCode = -1;
        resultData = null;
    }
}
