/*
 * Checks how kind 0 of CoroutineBody, given an OffsetResolver around a caller's binding, turns a
 * snapshot with no items into a LoadResult. A RangeRequest drops the prev key, a PageRequest drops
 * the next key, and an ItemRequest keeps both. FixedBinding records the page it was asked for and
 * answers with the snapshot that run stores in it before each invoke.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.IntentFilter;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** The rule of CoroutineBody kind 0 on empty pages (the paging itself runs in PagingTest). */
public class CoroutineBodyPagingTest {

    /** A caller's binding that answers every page with the snapshot it holds. */
    private static final class FixedBinding extends ReceiverBinding {
        /**
         * Set by run before each invoke; load returns it unchanged.
         */
        StateSnapshot answer;
        Page asked;

        FixedBinding() {
            super(LoadMode.DEFAULT);
        }

        @Override
        public Object load(Page page, CoroutineBody body) {
            asked = page;
            return answer;
        }

        @Override public void reset() {}
        @Override public Object transform(Object object) { return object; }
        @Override public int getFlags() { return 0; }
        @Override public IntentFilter createFilter() { return new IntentFilter(); }
    }

    private static LoadResult run(FixedBinding binding, LoadRequest request, List items) {
        // Both keys are non-null, so a dropped key shows up as null in the result.
        binding.answer = new StateSnapshot(items, "prev", "next", 3, 4);
        // The page is built from the request's key and size, and the assertSame after invoke
        // checks that this very object reached the binding.
        Page page = new Page(Kind.ITEMS, request.key(), request.size, false, request.size);
        Object result = new CoroutineBody(new OffsetResolver(null, binding), page, request, null, 0).invoke(null, null);
        assertSame(page, binding.asked);
        return (LoadResult) result;
    }

    @Test
    public void kind0EmptyPageDropsKeyInItsDirection() {
        FixedBinding binding = new FixedBinding();
        LoadResult before = run(binding, new RangeRequest(5, 2, false), Collections.emptyList());
        assertNull(before.prev);
        assertEquals("next", before.next);
        LoadResult after = run(binding, new PageRequest(5, 2, false), Collections.emptyList());
        assertEquals("prev", after.prev);
        assertNull(after.next);
        LoadResult first = run(binding, new ItemRequest(5, 2, false), Collections.emptyList());
        assertEquals("prev", first.prev);
        assertEquals("next", first.next);
    }
}
