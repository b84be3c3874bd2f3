/*
 * Lets a wrapped IterableSource yield an iterator once, keeping the source in an AtomicReference
 * that the first iterator() call empties.
 */
package app.iter;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import strings.StringDecoder;

public final class OneShotIterable implements IterableSource {
    public final AtomicReference<IterableSource> source;

    public OneShotIterable(final IterableSource source) {
        StringDecoder.decode(5407594325431819133L);
        this.source = new AtomicReference<IterableSource>(source);
    }

    // The source is handed out once; any later call throws.
    @Override
    public final Iterator iterator() {
        final IterableSource iterable;
        // getAndSet(null) takes and clears the source in one atomic step, so racing callers cannot
        // both receive it; a null source makes even the first call throw.
        if ((iterable = this.source.getAndSet(null)) != null) {
            return iterable.iterator();
        }
        throw new IllegalStateException(StringDecoder.decode(5407594561655020413L));
    }
}
