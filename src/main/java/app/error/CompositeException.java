package app.error;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.print.LinePrinter;
import strings.StringDecoder;

/**
 * Exception that combines one or more Throwables.
 * <p>
 * CompositeException captures one or more Throwable objects in a List, preserving ordering and dropping duplicates. In addition, the Cause chain
 * is traversed and extracted into a synthetic, linear structure.
 */
public final class CompositeException extends RuntimeException {
    /**
     * Constructs a new instance.
     *
     * @param exceptions array of Throwables
     */
    public CompositeException(Throwable... exceptions) {
        this(Arrays.asList(exceptions));
    }

    /**
     * Constructs a new instance.
     *
     * @param throwables collection of Throwables
     */
    public CompositeException(List throwables) {
        // Insertion-ordered set keeps first-seen order and drops an instance added twice.
        Set deDuplicated = new LinkedHashSet();
        List localExceptions = new ArrayList();

        if (throwables != null) {
            for (Throwable item : (List<Throwable>) throwables) {
                // Nested composites are flattened into their members instead of becoming one
                // entry.
                if (item instanceof CompositeException) {
                    deDuplicated.addAll(((CompositeException) item).exceptions);
                } else if (item != null) {
                    deDuplicated.add(item);
                } else {
                    // A null element becomes a NullPointerException placeholder, so the list never
                    // holds null.
                    deDuplicated.add(new NullPointerException(StringDecoder.decode(5406858657663556477L)));
                }
            }
        } else {
            // A null list becomes a single placeholder entry instead of failing.
            deDuplicated.add(new NullPointerException(StringDecoder.decode(5406858846642117501L)));
        }

        // Reached only for an empty input list, which is rejected.
        if (deDuplicated.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(5406858777922640765L));
        } else {
            localExceptions.addAll(deDuplicated);
            exceptions = Collections.unmodifiableList(localExceptions);
            // The message is the entry count followed by a fixed suffix, so three entries give a
            // message starting with "3".
            message = exceptions.size() + StringDecoder.decode(5406858984081070973L);
        }
    }

    /**
     * Synchronized so the chain is built only once; later calls return the same ReasonException.
     */
    public final synchronized Throwable getCause() {
        if (rootCause == null) {
            // the causal chain is generated lazily on the first request
            ReasonException reason = new ReasonException();
            Set seenCauses = new HashSet();
            Throwable chain = reason;
            // for each Throwable:
            // - check if it has been seen already
            // - if not seen, add it and get to the root cause chain
            // - glue the two chains together via initCause
            // - traverse to end of chain (cause) and start again
            for (Throwable throwable : (List<Throwable>) exceptions) {
                if (seenCauses.contains(throwable)) {
                    continue; // already seen this outer Throwable, skip it
                }

                seenCauses.add(throwable); // mark this Throwable as seen so we don't circularly recurse
                List currentCause = new ArrayList();
                Throwable next = throwable.getCause();
                // Collects this entry's cause chain and stops at null or at a Throwable that
                // reports itself as its own cause.
                if ((next != null) && (next != throwable)) {
                    while (true) {
                        currentCause.add(next);
                        Throwable nextCause = next.getCause();
                        if ((nextCause == null) || (nextCause == next)) {
                            break;
                        }
                        next = nextCause;
                    }
                }
                // If any cause was already linked earlier, a fresh RuntimeException is attached
                // instead so the combined chain does not loop.
                for (Throwable cause : (List<Throwable>) currentCause) {
                    if (seenCauses.contains(cause)) {
                        throwable = new RuntimeException(StringDecoder.decode(5406858885296823165L));
                    } else {
                        seenCauses.add(cause);
                    }
                }
                try {
                    // initCause throws if a cause is already set or if it would be self-causation;
                    // such entries are silently left off the chain.
                    chain.initCause(throwable);
                } catch (Throwable me) {
                    // a failing initCause is ignored
                }
                // Walks to the current tail so the next entry is attached after this one's causes.
                while (true) {
                    Throwable parent = chain.getCause();
                    if ((parent != null) && (chain != parent)) {
                        chain = parent;
                    } else {
                        break;
                    }
                }
            }
            rootCause = reason;
        }
        return rootCause;
    }

    public final List exceptions;

    public final String message;

    public ReasonException rootCause;

    public final String getMessage() {
        return message;
    }

    public final void printStackTrace() {
        printStackTrace(System.err);
    }

    public final void printStackTrace(PrintStream s) {
        printTo(new StreamPrinter(0, s));
    }

    public final void printStackTrace(PrintWriter s) {
        printTo(new StreamPrinter(1, s));
    }

    /**
     * Builds the whole report in one string and hands it to the printer in a single write.
     */
    public final void printTo(LinePrinter s) {
        var builder = new StringBuilder(128);
        builder.append(this).append('\n');
        for (StackTraceElement element : getStackTrace()) {
            builder.append(StringDecoder.decode(5406859160174730109L)).append(element).append('\n');
        }
        // The counter starts at 1 and rises by one for each entry, in list order.
        int index = 1;
        for (Throwable ex : (List<Throwable>) exceptions) {
            androidx.activity.result.HiddenStringBuilder.appendKeyThenValue(5406859413577800573L, builder, index);
            builder.append(StringDecoder.decode(5406859323383487357L));
            appendTrace(builder, ex, StringDecoder.decode(5406859306203618173L));
            index++;
        }
        s.write(builder.toString());
    }

    /**
     * Appends the throwable and its frames, then its cause the same way, each level using the
     * given prefix.
     */
    public static void appendTrace(StringBuilder builder, Throwable ex, String prefix) {
        builder.append(prefix).append(ex).append('\n');
        for (StackTraceElement element : ex.getStackTrace()) {
            builder.append(StringDecoder.decode(5406859297613683581L)).append(element).append('\n');
        }
        Throwable cause = ex.getCause();
        if (cause != null) {
            builder.append(StringDecoder.decode(5406859546721786749L));
            appendTrace(builder, cause, StringDecoder.decode(5406859490887211901L));
        }
    }
}
