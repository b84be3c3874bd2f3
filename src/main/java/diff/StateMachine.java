package diff;

/** Where list changes end up: items inserted, deleted, moved and changed (filled) in place. */
public interface StateMachine {
    void insert(int position, int count);

    void delete(int position, int count);

    void move(int from, int to);

    void fill(int position, int count, Object payload);
}
