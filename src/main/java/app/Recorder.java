package app;

import java.util.ArrayList;

/**
 * Either hands inserts and deletes to a context's state machine (ops is the context) or records
 * them in ops as (opcode, position, count) triples, 1 for an insert and 0 for a delete.
 */
public final class Recorder {
    public final Object ops;

    public Recorder(MergeContext context) {
        this.ops = context;
    }

    public Recorder() {
        this.ops = new ArrayList<Integer>();
    }

    public void insert(int position, int count) {
        if (ops instanceof MergeContext) {
            ((MergeContext) ops).machine().insert(position, count);
        } else {
            record(1, position, count);
        }
    }

    public void delete(int position, int count) {
        if (ops instanceof MergeContext) {
            ((MergeContext) ops).machine().delete(position, count);
        } else {
            record(0, position, count);
        }
    }

    private void record(int opcode, int position, int count) {
        ArrayList<Integer> list = (ArrayList<Integer>) ops;
        list.add(opcode);
        list.add(position);
        list.add(count);
    }
}
