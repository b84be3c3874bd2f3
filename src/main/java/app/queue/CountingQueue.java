/*
 * An Offerable that is also an AtomicInteger; the final offer always throws
 * UnsupportedOperationException.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicInteger;

import app.contract.Offerable;
import strings.StringDecoder;

public abstract class CountingQueue extends AtomicInteger implements Offerable {
    @Override
    public final boolean offer(final Object value) {
        throw new UnsupportedOperationException(StringDecoder.decode(5407341270253706109L));
    }
}
