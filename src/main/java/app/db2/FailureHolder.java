/*
 * Wraps a SqlBinder, routing prepare through a Limiter when a positive cache size is given, and
 * forwards sink calls to its own DefaultSink. prepare wraps the limiter's lookup result in a
 * DelegatingCursor, or asks the source directly when there is no limiter. close cancels the
 * limiter before closing the source. appendDetails writes a line-per-item report of the stored
 * status, the failure's stack lines and the limiter's count.
 */
package app.db2;

import app.db3.SqlBinder;
import app.db3.SqlStatement;
import app.media.FlowLauncher;
import app.text2.StringsKt;
import collections.EmptyList;
import collections.ListFactory;
import collections.ListUtils;
import continuations.ContinuationImpl;
import checks.Preconditions;
import runtime.ConflatedStatus;
import signal.DefaultSink;
import signal.Sink;
import strings.StringDecoder;
import support.Session;
import sync.LockObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public final class FailureHolder implements SqlBinder, Sink {
    public final SqlBinder source;
    public final Sink flow;
    public final Limiter limiter; // nullable
    public ConflatedStatus status;
    public Throwable failure;

    public FailureHolder(SqlBinder source, int statementCacheSize) {
        DefaultSink flow = new DefaultSink();
        Preconditions.checkNotNull(source, StringDecoder.decode(5405251296217799549L));

        StringDecoder.decode(5405251257563093885L);

        this.source = source;
        this.flow = flow;
        // A size of 0 or below leaves limiter null, and close, prepare and appendDetails each
        // check for null before using it.
        this.limiter = statementCacheSize > 0 ? new Limiter(this, statementCacheSize) : null;
    }

    @Override
    public final void close() throws Exception {
        if (limiter != null) {
            limiter.cancel(-1);
        }
        source.close();
    }

    @Override
    public final String toString() {
        return source.toString();
    }

    @Override
    public final SqlStatement prepare(String sql) {
        Preconditions.checkNotNull(sql, StringDecoder.decode(5405251510966164349L));
        if (limiter != null) {
            Object lookup = limiter.lookup(sql);
            // A null lookup result fails this check instead of being wrapped in a cursor.
            Preconditions.checkNotNull(lookup);
            return new DelegatingCursor((SqlStatement) lookup);
        }
        return source.prepare(sql);
    }

    public final void appendDetails(StringBuilder sb) {
        StringDecoder.decode(5405251459426556797L);

        // When both status and failure are null, only one header line is written. Otherwise a
        // different header follows, with a line for whichever of the two are set.
        if (status == null && failure == null) {
            sb.append(StringDecoder.decode(5405251721419561853L));
            sb.append('\n');
        } else {
            sb.append(StringDecoder.decode(5405251425066818429L));
            sb.append('\n');
            ConflatedStatus current = status;
            if (current != null) {
                sb.append(StringDecoder.decode(5405251571095706493L) + current);
                sb.append('\n');
            }
            Throwable t = failure;
            if (t != null) {
                sb.append(StringDecoder.decode(5405251785844071293L));
                sb.append('\n');

                List lines = StringsKt.toStackLines(FlowLauncher.causalChain(t));
                StringDecoder.decode(5405587914279623549L);
                // Every line except the first one.
                int size = lines.size();
                int i = 1;
                int count = size - 1;
                Iterable tail;
                // Everything but index 0 is kept. Four lines give count 3 and copy indices 1 to 3.
                // Two lines give count 1 and keep just the last line, which is index 1. One or
                // zero lines give an empty tail.
                if (count <= 0) {
                    tail = EmptyList.INSTANCE;
                } else if (count == 1) {
                    StringDecoder.decode(5405585491918068605L);
                    tail = ListFactory.listOf(ListUtils.last(lines));
                } else {
                    ArrayList rest = new ArrayList<>(count);
                    // RandomAccess lists are read by index starting at i = 1, and others are
                    // walked with listIterator(1), so both paths skip the first line.
                    if (lines instanceof RandomAccess) {
                        int total = lines.size();
                        for (; i < total; i++) {
                            rest.add(lines.get(i));
                        }
                    } else {
                        Iterator it = lines.listIterator(1);
                        while (it.hasNext()) {
                            rest.add(it.next());
                        }
                    }
                    tail = rest;
                }
                for (String line : (Iterable<String>) tail) {
                    sb.append(StringDecoder.decode(5405251734304463741L) + line);
                    sb.append('\n');
                }
            }
        }

        if (limiter != null) {
            StringBuilder builder = new StringBuilder().append(StringDecoder.decode(5405251884628319101L));
            Session session = limiter;
            int currentCount;
            // The count is read while holding the session's mutex, the same object other code on
            // this session can lock.
            synchronized ((LockObject) session.mutex) {
                currentCount = session.count;
            }
            sb.append(builder.append(currentCount).toString());
            sb.append('\n');
        }
    }

    @Override
    public final void onNext(Object value) {
        // The given value is not passed on, and flow always receives null.
        flow.onNext(null);
    }

    @Override
    public final boolean isOpen() {
        return source.isOpen();
    }

    @Override
    public final Object collect(ContinuationImpl all) {
        return flow.collect(all);
    }
}
