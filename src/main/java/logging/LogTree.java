package logging;

/** A destination of log calls: priority (android.util.Log level), tag and message. */
public abstract class LogTree {
    public abstract void log(int priority, String tag, String message);
}
