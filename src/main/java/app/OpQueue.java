package app;

import java.util.ArrayList;

/**
 * A loaded list (span). It can be attached to a context's anchor, hand its changes to recorders,
 * and load around a position (consume).
 */
public final class OpQueue {
    public final Span span;
    public Anchor anchor;
    public final ArrayList<Recorder> recorders = new ArrayList<>();
    public int position = -1;

    public OpQueue(Span span) {
        this.span = span;
    }

    public void attach(Anchor anchor) {
        this.anchor = anchor;
    }

    public boolean isEmpty() {
        return span.end() == 0;
    }

    public void drain(Recorder recorder) {
        recorders.add(recorder);
    }

    public void consume(int position) {
        this.position = position;
    }
}
