package logging;

/** Receives text one line at a time. */
public interface LineCallback {
    void onLine(String line);
}
