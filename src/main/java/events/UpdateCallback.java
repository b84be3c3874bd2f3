package events;

/** Told of changes to a list's ranges (like ListUpdateCallback). */
public interface UpdateCallback extends support.Sink {
    void insertRange(int position, int count);

    void removeRange(int position, int count);

    void setItem(int position, int count, Object payload);

    void setSpanCount(int fromPosition, int toPosition);
}
