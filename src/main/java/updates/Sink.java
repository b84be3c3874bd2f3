package updates;

/** Receives list updates: ranges changed (with a payload), removed, moved and inserted. */
public interface Sink {
    void insert(int offset, int length, Object data);

    void remove(int offset, int length);

    void shift(int from, int to);

    void delete(int offset, int length);
}
