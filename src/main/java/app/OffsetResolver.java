/*
 * Resolves positions within a list of segments and starts page loads from a buffer source. The
 * constructor links observers between the binding's StateHolder and the inherited state, and
 * leaves the page unit unset until the first load call fixes it for all later pages. seek chooses
 * its behaviour from the ordinal of the binding's LoadMode. Ordinal 0 turns a position into an int
 * offset by the containing segment's base, ordinal 2 turns it into an item passed through
 * binding.transform, and ordinal 1 yields null. load wraps each request in a Page and a
 * CoroutineBody and hands them to FlowLauncher.collect.
 */
package app;

import app.media.FlowLauncher;
import sql.CursorColumns;
import collections.ListAccess;
import sources.BufferSource;
import continuations.ContinuationImpl;
import strings.StringDecoder;
import checks.Preconditions;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class OffsetResolver extends ResolverBase {
    public final BufferSource source;
    public final ReceiverBinding binding;
    /**
     * Page unit shared by every load; Integer.MIN_VALUE means it is not yet set, and load replaces
     * it once.
     */
    public int unit;

    public OffsetResolver(BufferSource source, ReceiverBinding binding) {
        StringDecoder.decode(5405341061034285949L);
        Preconditions.checkNotNull(binding, StringDecoder.decode(5405341005199711101L));
        super();
        this.source = source;
        this.binding = binding;
        this.unit = Integer.MIN_VALUE;
        // binding.value is cast to StateHolder here, so the binding must come from the LoadMode
        // constructor, which creates one; the other constructors leave a different or null value.
        Observer observer = new Observer(this, 0);
        StringDecoder.decode(5405333300028382077L);
        ((StateHolder)binding.value).observe(observer);
        // Callback kind 1 observes this resolver's own inherited state rather than the binding's.
        Callback proxy = new Callback(1, this);
        StringDecoder.decode(5405404944377846653L);
        state.observe(proxy);
    }

    @Override
    public final Object seek(SeekRequest request) {
        StringDecoder.decode(5405343354546822013L);
        Number position = request.position;
        int offset = request.offset;
        int count = 0;
        List segments = request.segments;

        // binding.target must be a LoadMode; ordinal 1 falls through to return null, and an
        // ordinal above 2 throws.
        LoadMode loadMode = (LoadMode)binding.target;

        int mode = loadMode.ordinal();

        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    throw new androidx.fragment.app.NoBranchMatchedException();
                }

                if (position != null) {
                    int index = position.intValue();
                    Object value = null;

                    // An empty segment list leaves value null, so seek returns null.
                    boolean proceed = (segments == null) || (!segments.isEmpty());

                    if (proceed) {
                        boolean hasItems = false;
                        Iterator iterator = segments.iterator();

                        // The lookup runs only when at least one segment has items; if every
                        // segment is empty, the result is also null.
                        while (iterator.hasNext()) {
                            Segment item = (Segment) iterator.next();

                            if (!item.items.isEmpty()) {
                                hasItems = true;
                                break;
                            }
                        }

                        if (hasItems) {
                            // Walk the segments, subtracting each size while the index exceeds it;
                            // with sizes 3 and 4, offset 0 and position 5, localIndex drops from 5
                            // to 2 at count 1.
                            int localIndex = index - offset;
                            while ((count < CursorColumns.sizeOf(segments)) && (localIndex > CursorColumns.sizeOf(((Segment)segments.get(count)).items))) {
                                localIndex -= ((Segment) segments.get(count)).items.size();
                                count++;
                            }
                            Iterator forward = segments.iterator();

                            // The first and last non-empty segments supply the clamping items;
                            // hasItems already guaranteed that at least one exists.
                            Segment first;
                            while (true) {
                                if (!forward.hasNext()) {
                                    throw new NoSuchElementException(StringDecoder.decode(5405405249320524669L));
                                }

                                first = (Segment) forward.next();

                                if (!first.items.isEmpty()) {
                                    break;
                                }
                            }

                            ListIterator backward = segments.listIterator(segments.size());
                            Segment last;
                            while (true) {
                                if (!backward.hasPrevious()) {
                                    throw new NoSuchElementException(StringDecoder.decode(5405405562853137277L));
                                }

                                last = (Segment) backward.previous();

                                if (!last.items.isEmpty()) {
                                    break;
                                }
                            }
                            // A negative local index clamps to the first item overall and an index
                            // past the last segment clamps to the last item; otherwise the item at
                            // count and localIndex is taken, which is segment 1, item 2 in the
                            // example above.
                            value = localIndex < 0 ? ListAccess.first(first.items) : ((count != CursorColumns.sizeOf(segments)) || (localIndex <= CursorColumns.sizeOf(((Segment)ListAccess.last(segments)).items))) ? ((Segment)segments.get(count)).items.get(localIndex) : ListAccess.last(last.items);
                        }
                    }

                    // Only a found item goes through binding.transform; a null item ends in return
                    // null.
                    if (value != null) {
                        return binding.transform(value);
                    }
                }
            }
        } else {

            // Mode 0: remaining becomes the index within the containing segment, found by the same
            // walk as in mode 2.
            if (position != null) {
                int relative = position.intValue() - offset;
                int remaining = relative;

                while ((count < CursorColumns.sizeOf(segments)) && (remaining > CursorColumns.sizeOf(((Segment)segments.get(count)).items))) {
                    remaining -= ((Segment) segments.get(count)).items.size();
                    count++;
                }
                Segment firstSegment = null;

                // A second walk over relative finds that segment's index; it runs once, at the
                // first non-empty segment, and a negative relative picks the first segment
                // instead.
                if (!segments.isEmpty()) {
                    Iterator iterator = segments.iterator();

                    while (iterator.hasNext()) {
                        Segment segment = (Segment) iterator.next();

                        if (!segment.items.isEmpty()) {
                            int index = 0;

                            while ((index < CursorColumns.sizeOf(segments)) && (relative > CursorColumns.sizeOf(((Segment)segments.get(index)).items))) {
                                relative -= ((Segment) segments.get(index)).items.size();
                                index++;
                            }

                            firstSegment = relative < 0 ? (Segment) ListAccess.first(segments) : (Segment) segments.get(index);
                            break;
                        }
                    }
                }

                // The result is the local index plus the segment's base, with 0 used when no
                // segment was found or its base is null; sizes 3 and 4, position 5, offset 0 and
                // base 10 give 2 + 10 = 12.
                Object base = firstSegment != null ? firstSegment.base : null;
                if (base == null) {
                    base = 0;
                }
                StringDecoder.decode(5405343603654925181L);
                return remaining + ((Integer) base).intValue();
            }
        }
        return null;
    }

    @Override
    public final Object load(LoadRequest request, ContinuationImpl continuation) {
        // The request subclass picks the Kind; any other subclass throws.
        Kind type;
        if (request instanceof ItemRequest) {
            type = Kind.ITEMS;
        } else if (request instanceof PageRequest) {
            type = Kind.PAGES;
        } else {
            if (!(request instanceof RangeRequest)) {
                throw new androidx.fragment.app.NoBranchMatchedException();
            }
            type = Kind.RANGES;
        }

        // First call only: an ITEMS request whose size divides by 3 sets the unit to a third of
        // it, so 45 gives 15; any other first request sets the unit to its own size.
        if ((unit == Integer.MIN_VALUE)) {
            String debug = StringDecoder.decode(5405341383156833149L);
            System.out.println(debug);
            int count;
            if ((type == Kind.ITEMS) && ((count = request.size) % 3 == 0)) {
                unit = count / 3;
            } else {
                unit = request.size;
            }
        }

        // Every page carries the same unit, fixed by the first request whatever the later sizes
        // are.
        Page page = new Page(type, request.key(), request.size, request.prefetch, unit);
        CoroutineBody body = new CoroutineBody(this, page, request, null, 0);

        return FlowLauncher.collect(source, body, continuation);
    }
}
