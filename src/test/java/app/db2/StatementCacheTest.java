package app.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import app.db3.SqlBinder;
import app.db3.SqlStatement;
import compat.ContentInfoWrapper;
import functions.FlowCollector;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import logging.LineCallback;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import runtime.ConflatedStatus;
import sqlite.OpenHelper;
import statement.Connection;
import strings.StringDecoder;
import units.UnitValue;

@RunWith(RobolectricTestRunner.class)
public class StatementCacheTest {
    private static final long FREE = 5405251721419561853L;
    private static final long ACQUIRED = 5405251425066818429L;
    private static final long STATUS = 5405251571095706493L;
    private static final long FAILURE = 5405251785844071293L;
    private static final long LINE = 5405251734304463741L;
    private static final long COUNT = 5405251884628319101L;

    private SQLiteDatabase db;

    @Before
    public void open() {
        db = SQLiteDatabase.create(null);
    }

    @After
    public void close() {
        if (db.isOpen()) {
            db.close();
        }
    }

    private static String d(long key) {
        return StringDecoder.decode(key);
    }

    @Test
    public void cachedStatementComesBackClearedAfterClose() throws Exception {
        FailureHolder holder = new FailureHolder(new Connection(db), 2);
        SqlStatement first = holder.prepare("SELECT ?");
        first.bindLong(1, 7);
        assertTrue(first.step());
        assertEquals(7, first.getLong(0));
        first.close();
        SqlStatement again = holder.prepare("SELECT ?");
        SqlStatement shared = ((DelegatingCursor) first).delegate;
        assertSame(shared, ((DelegatingCursor) again).delegate);
        assertTrue(again.step());
        assertTrue(again.isNull(0));
        StringBuilder sb = new StringBuilder();
        holder.appendDetails(sb);
        assertEquals(d(FREE) + "\n" + d(COUNT) + "1\n", sb.toString());
        holder.close();
        assertTrue(shared.isClosed());
        assertFalse(db.isOpen());
    }

    @Test
    public void leastRecentlyUsedStatementIsClosedBeyondCacheSize() {
        FailureHolder holder = new FailureHolder(new Connection(db), 1);
        SqlStatement a = ((DelegatingCursor) holder.prepare("SELECT 1")).delegate;
        SqlStatement b = ((DelegatingCursor) holder.prepare("SELECT 2")).delegate;
        assertTrue(a.isClosed());
        assertFalse(b.isClosed());
        assertEquals(1, holder.limiter.count);
    }

    @Test
    public void withoutCacheEveryPrepareGoesToTheSource() throws Exception {
        FailureHolder holder = new FailureHolder(new Connection(db), 0);
        SqlStatement a = holder.prepare("SELECT 1");
        assertFalse(a instanceof DelegatingCursor);
        assertNotSame(a, holder.prepare("SELECT 1"));
        assertNull(holder.limiter);
        StringBuilder sb = new StringBuilder();
        holder.appendDetails(sb);
        assertEquals(d(FREE) + "\n", sb.toString());
        holder.close();
        assertFalse(db.isOpen());
    }

    @Test
    public void detailsShowStatusAndFailureChainAfterItsFirstLine() {
        FailureHolder holder = new FailureHolder(new Connection(db), 0);
        holder.status = new ConflatedStatus("ctx");
        holder.failure = new IllegalStateException("outer", new RuntimeException("inner"));
        StringBuilder sb = new StringBuilder();
        holder.appendDetails(sb);
        String text = sb.toString();
        assertTrue(text, text.startsWith(d(ACQUIRED) + "\n" + d(STATUS) + "ctx\n" + d(FAILURE) + "\n" + d(LINE) + "\tat "));
        assertFalse(text.contains("outer"));
        assertTrue(text.contains(d(LINE) + "Caused by: java.lang.RuntimeException: inner\n"));
        Throwable stackless = new IllegalStateException("only");
        stackless.setStackTrace(new StackTraceElement[0]);
        holder.failure = stackless;
        sb.setLength(0);
        holder.appendDetails(sb);
        assertTrue(sb.toString().endsWith(d(FAILURE) + "\n" + d(LINE) + "\n"));
    }

    @Test
    public void reportIsRaisedAsBusyErrorThenHandledByMode() {
        ConnectionPool writers = new ConnectionPool(new FailureHolder(new Connection(db), 0));
        ConnectionPool readers = new ConnectionPool(new FailureHolder(new Connection(db), 0));
        ReportConfig config = new ReportConfig(writers, readers, 1);
        try {
            new CrashReportTask(config, true).produce();
            fail();
        } catch (SQLException e) {
            String message = e.getMessage();
            assertTrue(message.contains("5"));
            assertTrue(message.contains(d(5405250694922378109L)));
            assertTrue(message.indexOf(writers.connection.toString()) < message.indexOf(readers.connection.toString()));
        }
        try {
            new CrashReportTask(config, false).produce();
            fail();
        } catch (SQLException e) {
            assertTrue(e.getMessage().contains(d(5405250664857607037L)));
        }
        config.errorMode = 2;
        assertSame(UnitValue.INSTANCE, new CrashReportTask(config, true).produce());
        config.errorMode = 0;
        assertSame(UnitValue.INSTANCE, new CrashReportTask(config, true).produce());
    }

    @Test
    public void kindsZeroToTwoPrepareOnTheirConnection() throws Exception {
        Connection connection = new Connection(db);
        for (int kind = 0; kind <= 2; kind++) {
            SqlStatement statement = (SqlStatement) new ProcessOutputTask(connection, kind, "SELECT 5").produce();
            assertTrue(statement.step());
            assertEquals(5, statement.getLong(0));
            statement.close();
        }
    }

    @Test
    public void processOutputIsReadLineByLineUntilInterrupted() throws Exception {
        Process process = new ProcessBuilder("printf", "a\\nb\\n").start();
        List<String> lines = new CopyOnWriteArrayList<>();
        Object[] result = new Object[1];
        Thread reader = new Thread(() -> result[0] = new ProcessOutputTask(process, 3, (LineCallback) lines::add).produce());
        reader.start();
        for (int i = 0; i < 500 && lines.size() < 2; i++) {
            Thread.sleep(10);
        }
        reader.interrupt();
        reader.join(5000);
        assertEquals(Arrays.asList("a", "b"), lines);
        assertSame(UnitValue.INSTANCE, result[0]);
    }

    @Test
    public void readFailureIsLoggedAsError() throws Exception {
        Process process = new ProcessBuilder("true").start();
        process.getInputStream().close();
        assertSame(UnitValue.INSTANCE, new ProcessOutputTask(process, 3, (LineCallback) line -> { }).produce());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(d(5406972933858401149L));
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith(d(5406972061980040061L)));
    }

    @Test
    public void namedCallRunsCollectorOnOpenedConnectionThenClosesIt() {
        FlowSource source = new FlowSource(new ContentInfoWrapper(new OpenHelper(RuntimeEnvironment.getApplication(), "named.db")));
        SqlBinder[] used = new SqlBinder[1];
        FlowCollector read = connection -> {
            used[0] = (SqlBinder) connection;
            SqlStatement statement = used[0].prepare("SELECT 9");
            statement.step();
            return statement.getLong(0);
        };
        assertEquals(9L, new NamedSuspendCall(source, "named.db", read, null).invokeSuspend(UnitValue.INSTANCE));
        assertFalse(used[0].isOpen());
        FlowCollector failing = connection -> {
            used[0] = (SqlBinder) connection;
            throw new IllegalStateException("boom");
        };
        try {
            new NamedSuspendCall(source, "named.db", failing, null).invokeSuspend(UnitValue.INSTANCE);
            fail();
        } catch (IllegalStateException expected) {
            assertFalse(used[0].isOpen());
        }
    }
}
