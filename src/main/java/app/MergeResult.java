package app;

import diff.StateMachine;

/**
 * Takes the diff's changes to the loaded items of firstSpan and hands them to output at positions
 * shifted by the padding before them, through an OffsetSink. firstPos and secondPos follow the
 * padding before and after the items as the sink grows or shrinks it; gap follows the item count.
 */
public final class MergeResult {
    public final Span firstSpan;
    public final Span secondSpan;
    public final StateMachine output;
    public int firstPos;
    public int secondPos;
    public int gap;
    public final OffsetSink sink;

    public MergeResult(Span firstSpan, Span secondSpan, StateMachine output) {
        this.firstSpan = firstSpan;
        this.secondSpan = secondSpan;
        this.output = output;
        // The sink's calls in the order of updates.Sink: changed, removed, moved, inserted.
        this.sink = new OffsetSink(firstSpan, secondSpan, new updates.Sink() {
            public void insert(int offset, int length, Object data) { output.fill(offset, length, data); }
            public void remove(int offset, int length) { output.delete(offset, length); }
            public void shift(int from, int to) { output.move(from, to); }
            public void delete(int offset, int length) { output.insert(offset, length); }
        });
        sync();
    }

    private void sync() {
        firstPos = sink.offsetA;
        secondPos = sink.offsetB;
        gap = sink.remaining;
    }

    public void insert(int position, int count) {
        sink.delete(position, count);
        sync();
    }

    public void delete(int position, int count) {
        sink.remove(position, count);
        sync();
    }

    public void move(int from, int to) {
        sink.shift(from, to);
        sync();
    }

    public void fill(int position, int count, Object payload) {
        sink.insert(position, count, payload);
        sync();
    }
}
