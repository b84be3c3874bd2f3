/*
 * Rebuilds a state machine from a queued diff and then moves the queues forward, but only if the
 * shared context still holds the state the task was created with. It moves the context's pending
 * queue out and makes the target queue active. The state machine is then rebuilt in one of two
 * ways: when the snapshot is reversed, it replays the snapshot's diff hunks through a batching
 * callback and aligns the span edges; otherwise it compares the spans directly. Next it replays
 * the recorded op triples into the context's recorder, drains the target into it and seeks the
 * target before committing.
 */
package app;

import bounds.RangeOps;
import diff.BatchingCallback;
import diff.Diff;
import diff.Hunk;
import diff.PendingMove;
import diff.StateMachine;
import java.util.ArrayDeque;
import java.util.ArrayList;
import strings.StringDecoder;
import util.Range;

// Applies the pending diff to the queues while the context is still in the expected state.

public final class MergeTask implements Runnable {

    /**
     * Shared mutable state: the task reads state and recorder here, and swaps pendingQueue and
     * activeQueue.
     */
    public final MergeContext context;
    public final int expectedState;
    public final OpQueue target;
    public final OpQueue source;
    public final Snapshot snapshot;
    public final Recorder recorder;
    public final OpQueue base;

    public MergeTask(
            MergeContext ctx,
            int expectedState,
            OpQueue target,
            OpQueue source,
            Snapshot snapshot,
            Recorder recorder,
            OpQueue base
    ) {
        this.context = ctx;
        this.expectedState = expectedState;
        this.target = target;
        this.source = source;
        this.snapshot = snapshot;
        this.recorder = recorder;
        this.base = base;
    }

    @Override
    public final void run() {
        StringDecoder.decode(5405428558108040061L);

        StringDecoder.decode(5405428777151372157L);

        StringDecoder.decode(5405428742791633789L);

        // If the state has changed since scheduling, the task does nothing at all: no queue swap,
        // no replay and no commit.
        if (this.context.state != this.expectedState) {
            return;
        }

        // Captured before any queue is touched; later used as the anchor position when seeking the
        // target.
        int basePos = base.span.start + base.span.offset;
        Recorder seedRecorder = context.recorder;

        StringDecoder.decode(5405428072776735613L);

        Span span2 = source.span;
        StringDecoder.decode(5405428016942160765L);

        Diff diff = (Diff) snapshot.diff;
        boolean reversed = snapshot.reversed;

        StringDecoder.decode(5405428244575427453L);

        OpQueue mainQueue = context.pendingQueue;
        // The pending queue must exist and no queue may be active yet; either violation throws
        // before anything is changed.
        if (mainQueue == null) {
            throw new IllegalStateException(StringDecoder.decode(5405428167266016125L));
        }

        Span span1 = mainQueue.span;

        OpQueue activeQueue = context.activeQueue;
        if (activeQueue != null) {
            throw new IllegalStateException(StringDecoder.decode(5405428167266016125L));
        }

        // The local mainQueue keeps the old pending queue, because commit at the end still needs
        // it after the field is cleared.
        context.activeQueue = target;
        target.attach(context.anchor);
        context.pendingQueue = null;
        StateMachine stateMachine = context.machine();

        StringDecoder.decode(5405438157359946621L);

        StringDecoder.decode(5405438084345502589L);

        if (reversed) {
            StringDecoder.decode(5405435176652643197L);

            StringDecoder.decode(5405435417170811773L);

            StringDecoder.decode(5405435382811073405L);

            StringDecoder.decode(5405435344156367741L);

            // span1 comes from the old pending queue and span2 from the source; the batching
            // callback writes all edits into this result.
            MergeResult mergeResult = new MergeResult(span1, span2, stateMachine);

            // Replay the hunks from last to first, batching moves, removals, inserts and changes.
            int[] oldStatuses = diff.oldStatuses;
            ArrayList hunks = diff.hunks;
            int currentSize = diff.oldSize;
            DiffCallback callback = diff.callback;
            BatchingCallback batching = new BatchingCallback(mergeResult);
            ArrayDeque<PendingMove> pending = new ArrayDeque<>();
            // The walk runs from the end of both sequences toward the start. Each hunk is a
            // matched run of hunkSize items on both sides, and the unmatched items after it are
            // handled before the hunk itself.
            int newPos = diff.newSize;
            int oldPos = currentSize;
            for (int hunkIndex = hunks.size() - 1; hunkIndex >= 0; hunkIndex--) {
                Hunk hunk = (Hunk) hunks.get(hunkIndex);
                int hunkOld = hunk.oldStart;
                int hunkSize = hunk.size;
                int oldEnd = hunkOld + hunkSize;
                int hunkNew = hunk.newStart;
                int newEnd = hunkNew + hunkSize;
                while (oldPos > oldEnd) {
                    oldPos--;
                    int status = oldStatuses[oldPos];
                    // A status with any 0xc bit marks an item whose counterpart sits at status >>
                    // 4; bit 4 also asks for a payload fill once the move is made.
                    if ((status & 0xc) != 0) {
                        int otherPos = status >> 4;
                        PendingMove move = Diff.findPending(pending, otherPos, false);
                        if (move != null) {
                            // Pending positions are stored as distances from the end, because
                            // every later edit lands at or below oldPos. For example, with
                            // currentSize 10 and oldPos 7 the stored value is 2; after one delete
                            // lower down, currentSize becomes 9, so movedTo = 9 - 2 - 1 = 6.
                            int movedTo = currentSize - move.currentPos - 1;
                            batching.move(oldPos, movedTo);
                            if ((status & 4) != 0) {
                                batching.fill(movedTo, 1, callback.payload(oldPos, otherPos));
                            }
                        } else {
                            pending.add(new PendingMove(oldPos, currentSize - oldPos - 1, true));
                        }
                    } else {
                        // An old item with no counterpart is removed, which shrinks the running
                        // size.
                        batching.delete(oldPos, 1);
                        currentSize--;
                    }
                }
                while (newPos > newEnd) {
                    newPos--;
                    int status = diff.newStatuses[newPos];
                    if ((status & 0xc) != 0) {
                        int otherPos = status >> 4;
                        PendingMove move = Diff.findPending(pending, otherPos, true);
                        if (move == null) {
                            // No -1 here: the stored value points at the insertion gap just before
                            // oldPos, not at an item.
                            pending.add(new PendingMove(newPos, currentSize - oldPos, false));
                        } else {
                            batching.move(currentSize - move.currentPos - 1, oldPos);
                            if ((status & 4) != 0) {
                                batching.fill(oldPos, 1, callback.payload(otherPos, newPos));
                            }
                        }
                    } else {
                        // Because the walk runs right to left, inserting at oldPos puts the new
                        // item after everything that is still unprocessed.
                        batching.insert(oldPos, 1);
                        currentSize++;
                    }
                }
                int changedOld = hunkOld;
                int changedNew = hunkNew;
                for (int k = 0; k < hunkSize; k++) {
                    // Inside a matched run, a low nibble of 2 marks an item kept in place whose
                    // content changed.
                    if ((oldStatuses[changedOld] & 0xf) == 2) {
                        batching.fill(changedOld, 1, callback.payload(changedOld, changedNew));
                    }
                    changedOld++;
                    changedNew++;
                }
                // The next hunk's trailing region ends where this hunk begins.
                oldPos = hunkOld;
                newPos = hunkNew;
            }
            // Flushed before the result positions are read, so the positions include every queued
            // edit.
            batching.flush();

            Span base1 = mergeResult.firstSpan;
            int prefix1 = Math.min(base1.start, mergeResult.firstPos);
            Span base2 = mergeResult.secondSpan;
            // Aligns the front. For example, with base1.start 4, firstPos 6 and base2.start 9:
            // prefix1 = 4 and delta1 = 3, so positions 0..3 are marked CONFLICT and 3 slots are
            // inserted at 0.
            int delta1 = base2.start - mergeResult.firstPos;
            StateMachine sm1 = mergeResult.output;
            if (delta1 > 0) {
                if (prefix1 > 0) sm1.fill(0, prefix1, Match.CONFLICT);
                sm1.insert(0, delta1);
            } else if (delta1 < 0) {
                sm1.delete(0, -delta1);
                int tail1 = prefix1 + delta1;
                if (tail1 > 0) sm1.fill(0, tail1, Match.CONFLICT);
            }
            mergeResult.firstPos = base2.start;

            // Aligns the tail: cursor2 is the current end of the second region. An insert or
            // delete there moves it to base2.limit, and a delete also shrinks the overlap that is
            // checked for conflict.
            int overlap2 = Math.min(base1.limit, mergeResult.secondPos);
            int tail2 = base2.limit - mergeResult.secondPos;
            int cursor2 = mergeResult.firstPos + mergeResult.gap + mergeResult.secondPos;
            int tailDelta = cursor2 - overlap2;
            // Set to 1 only when the cursor's offset from the overlap differs from base1's end
            // offset; only then is the overlap marked CONFLICT.
            int lengthDelta = tailDelta != base1.end() - overlap2 ? 1 : 0;
            if (tail2 > 0) {
                sm1.insert(cursor2, tail2);
            } else if (tail2 < 0) {
                sm1.delete(cursor2 + tail2, -tail2);
                overlap2 += tail2;
            }
            if (overlap2 > 0 && lengthDelta != 0) {
                sm1.fill(tailDelta, overlap2, Match.CONFLICT);
            }
            mergeResult.secondPos = base2.limit;
        } else {
            StringDecoder.decode(5405431779333512061L);

            StringDecoder.decode(5405431740678806397L);

            StringDecoder.decode(5405431981196974973L);

            StateMachine sm2 = stateMachine;
            // The intersection of the two spans; when it has positive length, that region is
            // deleted and reinserted at the same size.
            int overlapStart = Math.max(span1.start, span2.start);
            int overlapEnd = Math.min(span1.start + span1.length, span2.start + span2.length);
            int overlapLength = overlapEnd - overlapStart;
            if (overlapLength > 0) {
                sm2.delete(overlapStart, overlapLength);
                sm2.insert(overlapStart, overlapLength);
            }

            // For disjoint spans overlapLength is negative and start exceeds end, so the bounds
            // are reordered before they are used as fill limits.
            int baseStart = Math.min(overlapStart, overlapEnd);
            int baseEnd = Math.max(overlapStart, overlapEnd);

            Match leftMatch = Match.LEFT;
            // Span1 is clamped to span2's end; the parts of it before and after the overlap are
            // marked LEFT.
            int leftStart = span1.start;
            int leftEnd = span2.end();
            if (leftStart > leftEnd) leftStart = leftEnd;
            leftEnd = span1.start + span1.length;
            int leftEndClamped = span2.end();
            if (leftEnd > leftEndClamped) leftEnd = leftEndClamped;
            int leftHead = baseStart - leftStart;
            if (leftHead > 0) sm2.fill(leftStart, leftHead, leftMatch);
            int leftTail = leftEnd - baseEnd;
            if (leftTail > 0) sm2.fill(baseEnd, leftTail, leftMatch);

            // The mirror case: span2 is clamped to span1's end, and the parts outside the overlap
            // are marked RIGHT.
            int rightStart = span2.start;
            int rightEnd = span1.end();
            if (rightStart > rightEnd) rightStart = rightEnd;
            rightEnd = span2.start + span2.length;
            int rightEndClamped = span1.end();
            if (rightEnd > rightEndClamped) rightEnd = rightEndClamped;
            Match rightMatch = Match.RIGHT;
            int rightHead = baseStart - rightStart;
            if (rightHead > 0) sm2.fill(rightStart, rightHead, rightMatch);
            int rightTail = rightEnd - baseEnd;
            if (rightTail > 0) sm2.fill(baseEnd, rightTail, rightMatch);

            // Resizes at span1's end to match span2's end. For example, ends of 20 and 17 give -3,
            // so 3 slots are deleted at 17.
            int diffLength = span2.end() - span1.end();
            if (diffLength > 0) {
                sm2.insert(span1.end(), diffLength);
            } else if (diffLength < 0) {
                sm2.delete(span1.end() + diffLength, -diffLength);
            }
        }

        // Every recorded op takes three slots: type, position and count.
        ArrayList<Number> batch = (ArrayList<Number>) recorder.ops;
        Range range = RangeOps.range(0, batch.size());

        StringDecoder.decode(5407578468412562301L);

        int start = range.from;
        int end = range.to;
        int step;
        // The step is 3 because each op takes three slots; the loop stops when start reaches last,
        // and the guard skips an empty range.
        if (range.step > 0) {
            step = 3;
        } else {
            step = -3;
        }
        int last = new Range(start, end, step).to;
        if (step > 0 && start <= last || step < 0 && last <= start) {
            while (true) {
                int opType = batch.get(start).intValue();
                // Codes 0 and 1 delete from and insert into the seed recorder, code 2 deletes from
                // the machine reached through its ops, and any other code throws.
                switch (opType) {
                    case 2:
                        int deleteStart = batch.get(start + 1).intValue();
                        int deleteLength = batch.get(start + 2).intValue();
                        MergeContext mergeCtx2 = (MergeContext) seedRecorder.ops;
                        StateMachine machine = mergeCtx2.machine();
                        machine.delete(deleteStart, deleteLength);
                        break;
                    case 1:
                        int insertStart = batch.get(start + 1).intValue();
                        int insertLength = batch.get(start + 2).intValue();
                        seedRecorder.insert(insertStart, insertLength);
                        break;
                    case 0:
                        int deleteStart2 = batch.get(start + 1).intValue();
                        int deleteLength2 = batch.get(start + 2).intValue();
                        seedRecorder.delete(deleteStart2, deleteLength2);
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(5405438174539815805L));
                }
                if (start == last) {
                    break;
                }
                start += step;
            }
        }

        // Cleared so the same ops are not replayed by a later task; only then is the target
        // drained into the seed recorder.
        batch.clear();
        target.drain(seedRecorder);
        // Seeking happens only for a non-empty target, but the commit below runs either way.
        if (!target.isEmpty()) {
            int seekPos;
            StringDecoder.decode(5405438037100862333L);

            StringDecoder.decode(5405438281913998205L);

            StringDecoder.decode(5405438234669357949L);

            int offset;
            if (!reversed) {
                offset = basePos;
                // The forward case searches for basePos directly within 0 up to span2's end.
                seekPos = RangeOps.search(offset, RangeOps.range(0, span2.end()));
            } else {
                offset = basePos;
                int relOffset = basePos - span1.start;
                int limit = span1.length;
                // Probing is tried only when basePos falls inside span1; otherwise the code falls
                // straight through to the search.
                if (relOffset >= 0 && relOffset < limit) {
                    // Probe alternately around the offset for a position that survived the diff.
                    for (int attempt = 0; attempt < 30; attempt++) {
                        // The offsets run 0, 0, 1, -1, 2, -2, and so on up to 14 and -14 over the
                        // 30 attempts.
                        int delta = attempt / 2 * (attempt % 2 == 1 ? -1 : 1);
                        int candidate = relOffset + delta;
                        if (candidate >= 0 && candidate < span1.length) {
                            // A result of -1 means the position has no mapping. On a hit the
                            // target seeks into span2 and commits, and the early return keeps the
                            // commit from running twice.
                            int lookup = diff.lookup(candidate);
                            if (lookup != -1) {
                                seekPos = span2.start + lookup;
                                target.consume(RangeOps.pick(seekPos, target.span.end() - 1));
                                this.context.commit(mainQueue, this.context.activeQueue);
                                return;
                            }
                        }
                    }
                }
                // No mapped position was found, so this falls back to the same search the forward
                // case uses.
                seekPos = offset;
                seekPos = RangeOps.search(seekPos, RangeOps.range(0, span2.end()));
            }
            target.consume(RangeOps.pick(seekPos, target.span.end() - 1));
        }
        // Hands the old pending queue and the now-active target to the context.
        this.context.commit(mainQueue, this.context.activeQueue);
    }
}
