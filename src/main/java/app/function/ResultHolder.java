package app.function;

/** Held while a collection runs; released when it ends, however it ends. */
public interface ResultHolder {
    void release();
}
