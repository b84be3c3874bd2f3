package androidx.fragment.app;

/** Holds the listeners to notify. */
public class u6e6u6e0u6e3u6e8_2 {
    public final Listeners ۥۣۢۨ;

    public u6e6u6e0u6e3u6e8_2(Listeners listeners) {
        this.ۥۣۢۨ = listeners;
    }

    public interface Listeners {
        void ۥۤۥۧ();
    }
}
