/*
 * Tests FailureHolder, a wrapper over a Connection to an in-memory SQLite database. The tests
 * cover statement caching by SQL text, with the cache size set in the constructor, and the text
 * appendDetails writes. They also cover the SQLException that CrashReportTask raises, the kinds of
 * ProcessOutputTask, and how NamedSuspendCall closes its binder. Closing a holder also closes the
 * shared database, which the tests check through db.isOpen().
 */
package app.db2;

import static org.junit.Assert.*;
import static strings.StringDecoder.decode;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import app.db3.SqlBinder;
import app.db3.SqlStatement;
import compat.ContentInfoWrapper;
import java.util.concurrent.CopyOnWriteArrayList;
import logging.LineCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import runtime.ConflatedStatus;
import sqlite.OpenHelper;
import statement.Connection;
import units.UnitValue;

@RunWith(RobolectricTestRunner.class)
public class StatementCacheTest {
    /**
     * create(null) opens an in-memory database, and JUnit builds a new test instance per method,
     * so each test starts with a fresh, open database.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    /**
     * Collects what appendDetails writes so a test can compare the whole text at once.
     */
    private static String details(FailureHolder h) {
        var sb = new StringBuilder();
        h.appendDetails(sb);
        return sb.toString();
    }

    @Test
    public void statementCache() throws Exception {
        // Cache size 1 keeps a single prepared statement, so a second SQL text later evicts the
        // first.
        var holder = new FailureHolder(new Connection(db), 1);
        var first = holder.prepare("SELECT ?");
        first.bindLong(1, 7);
        assertTrue(first.step());
        assertEquals(7, first.getLong(0));
        first.close();
        // Preparing the same text again hands back a wrapper over the same underlying statement,
        // but with the earlier binding of 7 cleared, so parameter 1 reads as null.
        var again = holder.prepare("SELECT ?");
        var shared = ((DelegatingCursor) again).delegate;
        assertSame(((DelegatingCursor) first).delegate, shared);
        assertTrue(again.step() && again.isNull(0));
        // A different text with room for only one entry pushes "SELECT ?" out, and its statement
        // is closed.
        var other = ((DelegatingCursor) holder.prepare("SELECT 2")).delegate;
        assertTrue(shared.isClosed());
        // The details text ends with the cache size, 1 here.
        assertEquals(decode(5405251721419561853L) + "\n" + decode(5405251884628319101L) + "1\n", details(holder));
        holder.close();
        // Closing the holder closes the statement still in the cache and then the database.
        assertTrue(other.isClosed());
        assertFalse(db.isOpen());
    }

    @Test
    public void uncachedPrepareAndDetails() throws Exception {
        // Size 0 turns caching off: prepare returns the statement itself rather than a
        // DelegatingCursor, and each call returns a new one.
        var holder = new FailureHolder(new Connection(db), 0);
        var a = holder.prepare("SELECT 1");
        assertFalse(a instanceof DelegatingCursor);
        assertNotSame(a, holder.prepare("SELECT 1"));
        assertEquals(decode(5405251721419561853L) + "\n", details(holder));
        // With status and failure set, the details gain the status text and then the failure's
        // stack trace, each line prefixed, including the line for its cause.
        holder.status = new ConflatedStatus("ctx");
        holder.failure = new IllegalStateException("outer", new RuntimeException("inner"));
        String line = decode(5405251734304463741L), failure = decode(5405251785844071293L) + "\n";
        var text = details(holder);
        assertTrue(text.startsWith(decode(5405251425066818429L) + "\n" + decode(5405251571095706493L) + "ctx\n" + failure + line + "\tat "));
        assertTrue(text.contains(line + "Caused by: java.lang.RuntimeException: inner\n"));
        // A failure with no frames still writes its header and ends with the bare prefixed line
        // and a newline.
        holder.failure = new IllegalStateException();
        holder.failure.setStackTrace(new StackTraceElement[0]);
        assertTrue(details(holder).endsWith(failure + line + "\n"));
        holder.close();
        assertFalse(db.isOpen());
    }

    @Test
    public void errorReport() {
        var w = new FailureHolder(new Connection(db), 0);
        var r = new FailureHolder(new Connection(db), 0);
        // Both pools wrap holders on the same database; the final 1 sets the error mode, under
        // which produce throws instead of returning.
        var config = new ReportConfig(new ConnectionPool(w), new ConnectionPool(r), 1);
        for (boolean debug : new boolean[] {true, false}) {
            try {
                new CrashReportTask(config, debug).produce();
                fail();
            } catch (SQLException e) {
                var m = e.getMessage();
                // The message starts with error code 5, and the text after it depends on the debug
                // flag.
                assertTrue(m.startsWith("Error code: 5,") && m.contains(decode(debug ? 5405250694922378109L : 5405250664857607037L)));
                // The first holder's text appears in the message before the second's.
                assertTrue(m.indexOf(w.toString()) < m.indexOf(r.toString()));
            }
        }
        // Modes 2 and 0 make produce return UnitValue.INSTANCE rather than throw.
        for (int mode : new int[] {2, 0}) {
            config.errorMode = mode;
            assertSame(UnitValue.INSTANCE, new CrashReportTask(config, true).produce());
        }
    }

    @Test
    public void kindsZeroToTwoPrepare() {
        // Kinds 0, 1 and 2 each prepare the SQL on the connection and return the statement, which
        // steps to one row holding 5.
        for (int kind = 0; kind <= 2; kind++) {
            var s = (SqlStatement) new ProcessOutputTask(new Connection(db), kind, "SELECT 5").produce();
            assertTrue(s.step());
            assertEquals(5, s.getLong(0));
        }
    }

    @Test
    public void processOutput() throws Exception {
        // printf writes the two lines "a" and "b", then exits, which ends its output.
        var process = new ProcessBuilder("printf", "a\\nb\\n").start();
        var lines = new CopyOnWriteArrayList<String>();
        // Kind 3 reads the process output line by line into the callback; it runs on its own
        // thread because reading blocks until the output ends.
        var reader = new Thread(() -> new ProcessOutputTask(process, 3, (LineCallback) lines::add).produce());
        reader.start();
        reader.join(5000); // the output ends: the reader stops by itself
        assertEquals("[a, b]", lines.toString());
        assertFalse(reader.isAlive());
        // Reading a stream that was already closed fails; produce logs an error under the tag and
        // returns UnitValue instead of throwing.
        var closed = new ProcessBuilder("true").start();
        closed.getInputStream().close();
        assertSame(UnitValue.INSTANCE, new ProcessOutputTask(closed, 3, (LineCallback) line -> { }).produce());
        var log = ShadowLog.getLogsForTag(decode(5406972933858401149L)).get(0);
        assertTrue(log.type == Log.ERROR && log.msg.startsWith(decode(5406972061980040061L)));
    }

    @Test
    public void namedStatement() {
        // A file-backed helper for "n.db" in the Robolectric application, wrapped as the
        // FlowSource the calls open from.
        var source = new FlowSource(new ContentInfoWrapper(new OpenHelper(RuntimeEnvironment.getApplication(), "n.db")));
        SqlBinder[] used = new SqlBinder[1];
        // The block receives a SqlBinder; invokeSuspend returns the block's result, and the binder
        // is closed afterward.
        assertEquals(9L, new NamedSuspendCall(source, "n.db", c -> {
            var s = (used[0] = (SqlBinder) c).prepare("SELECT 9");
            s.step();
            return s.getLong(0);
        }, null).invokeSuspend(UnitValue.INSTANCE));
        assertFalse(used[0].isOpen());
        used[0] = null;
        // When the block throws, the exception propagates and the binder is still closed.
        try {
            new NamedSuspendCall(source, "n.db", c -> {
                used[0] = (SqlBinder) c;
                throw new IllegalStateException();
            }, null).invokeSuspend(UnitValue.INSTANCE);
            fail();
        } catch (IllegalStateException expected) {
            assertFalse(used[0].isOpen());
        }
    }
}
