package profiler;

/** Told of the profile installer's results (like ProfileInstaller.DiagnosticsCallback). */
public interface DiagnosticsCallback {
    void setResult(int code, Object data);

    void clearCache();
}
