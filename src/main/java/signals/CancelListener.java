package signals;

/** Told when a signal is cancelled. */
public interface CancelListener {
    void onCancel();
}
