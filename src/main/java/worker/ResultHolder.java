package worker;

/** Work that a worker thread runs. */
public interface ResultHolder {
    void process();
}
