package androidx.lifecycle;

/**
 * Holds the latest value for its observers (like LiveData): getValue() reads it, publish(value)
 * replaces it, and onActive() runs when it becomes active.
 */
public abstract class LiveData {
    private volatile Object value;

    public LiveData(Object initial) {
        this.value = initial;
    }

    public final Object getValue() {
        return value;
    }

    public void publish(Object value) {
        this.value = value;
    }

    public abstract void onActive();
}
