/*
 * Tests CompositeException: how it builds its entry list from the throwables given, its cause
 * chain built once on demand, and its printed report. The tests also check that FlowTask and
 * MessageException keep the message and cause they are given.
 */
package app.error;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class CompositeExceptionTest {
    /**
     * first carries its own cause so the chain and report tests can show a nested root; each test
     * gets fresh fields, so a chain changed in one test does not leak into another.
     */
    private final IllegalStateException first = new IllegalStateException("first", new ArithmeticException("root"));
    private final IllegalArgumentException second = new IllegalArgumentException("second");

    @Test
    public void flattensNestedDropsDuplicatesAndReplacesNull() {
        // The nested composite is flattened, the repeat of first is dropped, and null becomes a
        // NullPointerException, leaving 3 entries in first-seen order; the message starts with
        // that count.
        CompositeException e = new CompositeException(Arrays.asList(first, new CompositeException(second, first), null));
        assertEquals(3, e.exceptions.size());
        assertSame(first, e.exceptions.get(0));
        assertSame(second, e.exceptions.get(1));
        assertTrue(e.exceptions.get(2) instanceof NullPointerException);
        assertTrue(e.getMessage().startsWith("3"));
    }

    @Test
    public void nullListGivesPlaceholderAndEmptyListIsRejected() {
        // A null list yields one placeholder NullPointerException, while an empty list is rejected
        // outright.
        CompositeException e = new CompositeException((java.util.List) null);
        assertEquals(1, e.exceptions.size());
        assertTrue(e.exceptions.get(0) instanceof NullPointerException);
        assertThrows(IllegalArgumentException.class, () -> new CompositeException(Collections.emptyList()));
    }

    @Test
    public void causeChainIsBuiltOnceThroughEveryEntry() {
        // getCause returns the same ReasonException on every call; the chain runs from it to
        // first, and second is hung below first's root cause, so first.getCause().getCause() is
        // second.
        CompositeException e = new CompositeException(first, second);
        Throwable cause = e.getCause();
        assertTrue(cause instanceof ReasonException);
        assertSame(cause, e.getCause());
        assertSame(first, cause.getCause());
        assertSame(second, first.getCause().getCause());
    }

    @Test
    public void printStackTraceWritesTheWholeReportOnce() {
        CompositeException e = new CompositeException(first, second);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A PrintStream and a PrintWriter must receive identical text.
        e.printStackTrace(new PrintStream(bytes, true));
        String printed = bytes.toString();
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text, true));
        assertEquals(printed, text.toString());
        // The composite's own frames come first, then each entry in order, with first's root cause
        // printed before second.
        int own = printed.indexOf(e.getStackTrace()[0].toString());
        int one = printed.indexOf(first.toString());
        int root = printed.indexOf("java.lang.ArithmeticException: root");
        int two = printed.indexOf(second.toString());
        assertTrue(own > 0 && own < one && one < root && root < two);
    }

    @Test
    public void smallErrorsKeepMessageAndCause() {
        FlowTask task = new FlowTask("m", second);
        assertEquals("m", task.getMessage());
        assertSame(second, task.getCause());
        MessageException plain = new MessageException("only");
        assertEquals("only", plain.getMessage());
        assertNull(plain.getCause());
    }
}
