package app;

import java.util.List;

/** The loaded segments, a position in the list (or null) and the padding before the first item. */
public final class SeekRequest {
    public final List segments;
    public final Integer position;
    public final int offset;

    public SeekRequest(List segments, Integer position, int offset) {
        this.segments = segments;
        this.position = position;
        this.offset = offset;
    }
}
