// Stand-in for androidx.activity.Cancellable (library not available here).
package androidx.activity;

public interface Cancellable {
    void cancel();
}
