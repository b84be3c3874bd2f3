package androidx.lifecycle;

/**
 * Holds the latest value for its observers (like LiveData): ۥۤۥۣ() reads it, publish(value)
 * replaces it, and ۦۧۥ() runs when it becomes active.
 */
public abstract class u6e5u6e7u6e6u6e0_2 {
    private volatile Object value;

    public u6e5u6e7u6e6u6e0_2(Object initial) {
        this.value = initial;
    }

    public final Object ۥۤۥۣ() {
        return value;
    }

    public void publish(Object value) {
        this.value = value;
    }

    public abstract void ۦۧۥ();
}
