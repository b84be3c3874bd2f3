package androidx.lifecycle;

/** The one shared store value that every view-model key carries. */
public final class SharedStore {
    public static final SharedStore INSTANCE = new SharedStore();

    private SharedStore() {
    }
}
