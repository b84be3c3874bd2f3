/*
 * Keeps one Listeners object, fixed at construction, for callers to notify.
 */
package androidx.fragment.app;

/** Holds the listeners to notify. */
public class ListenersHolder {
    public final Listeners listeners;

    public ListenersHolder(Listeners listeners) {
        this.listeners = listeners;
    }

    public interface Listeners {
        void notifyListeners();
    }
}
