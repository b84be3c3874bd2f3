package compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.fragment.app.u6e6u6dfu6dfu6e5_2;
import androidx.lifecycle.u6e6u6e1u6e4u6e0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db3.SqlStatement;
import collect.CollectContinuation;
import coroutines.Continuation;
import driver.DriverConnection;
import flow.CounterFlow;
import inputcontent.InputContentImpl;
import intrinsics.SuspendState;
import results.Results;
import sqlite.OpenHelper;
import sqlite.Program;
import statement.Statement;
import strings.StringDecoder;
import viewcompat.ContentPayload;
import viewmodel.Extras;
import viewmodel.Initializer;

@RunWith(RobolectricTestRunner.class)
public class ContentInfoWrapperTest {

    @Test
    public void contentInfoBuilderBuildsThePlatformContentInfo() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfoWrapper builder = new ContentInfoWrapper(clip, ContentInfo.SOURCE_CLIPBOARD);
        Uri link = Uri.parse("https://example.com/a");
        Bundle extras = new Bundle();
        extras.putInt("k", 7);
        builder.setData(link);
        builder.setExtras(extras);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);

        ContentPayload payload = builder.build();
        ContentInfoWrapper details = (ContentInfoWrapper) payload.details;
        assertEquals(28, details.type);
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, details.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, details.getSource());
        assertSame(clip, details.getClipData());
        ContentInfo info = details.getContentInfo();
        assertEquals(link, info.getLinkUri());
        assertEquals(7, info.getExtras().getInt("k"));
        assertTrue(details.toString().contains(info.toString()));
        assertTrue(details.toString().startsWith(StringDecoder.decode(5406445885536607101L)));
    }

    @Test
    public void inputContentIsThePlatformOneFromSdk25() {
        Uri uri = Uri.parse("content://a/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        ContentInfoWrapper wrapper = new ContentInfoWrapper(uri, description, null);
        assertEquals(23, wrapper.type);
        InputContentImpl impl = (InputContentImpl) wrapper.target;
        assertEquals(uri, impl.info.getContentUri());
        assertSame(description, impl.info.getDescription());
    }

    @Test
    public void driverOpensAConnectionOnTheHelpersDatabase() throws Exception {
        OpenHelper helper = new OpenHelper(RuntimeEnvironment.getApplication(), "driver.db");
        ContentInfoWrapper driver = new ContentInfoWrapper(helper);
        assertTrue(driver.isReady());
        DriverConnection connection = driver.open("driver.db");
        connection.prepare("CREATE TABLE t (id INTEGER, name TEXT)").step();
        SqlStatement insert = connection.prepare("INSERT INTO t VALUES (?, ?)");
        insert.bindLong(1, 5);
        insert.bindString("five", 2);
        insert.step();
        SqlStatement select = connection.prepare("SELECT id, name FROM t");
        assertTrue(select.step());
        assertEquals(5, select.getLong(0));
        assertEquals("five", select.getString(1));
        select.close();
        // The same file under another directory is the helper's database too.
        assertTrue(driver.open("/data/elsewhere/driver.db").isOpen());
        connection.close();
    }

    @Test
    public void driverRejectsOtherNames() {
        OpenHelper helper = new OpenHelper(RuntimeEnvironment.getApplication(), "driver.db");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new ContentInfoWrapper(helper).open("other.db"));
        assertTrue(e.getMessage().contains("driver.db"));
        assertTrue(e.getMessage().contains("other.db"));

        // A nameless helper takes only the in-memory name, which is hidden text here.
        ContentInfoWrapper memory = new ContentInfoWrapper(new OpenHelper(RuntimeEnvironment.getApplication(), null));
        e = assertThrows(IllegalArgumentException.class, () -> memory.open("driver.db"));
        assertTrue(e.getMessage().contains("driver.db"));
        assertTrue(memory.open(StringDecoder.decode(5405945504666753917L)).isOpen());
        assertThrows(NullPointerException.class, () -> memory.open(null));
    }

    @Test
    public void queryBindsEachArgumentByItsType() {
        Statement statement = new Statement("SELECT ?", 5);
        statement.types[1] = 1;
        statement.ints[1] = 3;
        statement.types[2] = 2;
        statement.longs[2] = 4L;
        statement.types[3] = 3;
        statement.strings[3] = "s";
        statement.types[4] = 4;
        statement.blobs[4] = new byte[] {9};
        statement.types[5] = 5;
        ContentInfoWrapper query = new ContentInfoWrapper(0, statement);
        List<String> calls = new ArrayList<>();
        Program program = new Program() {
            public void onInt(int index, int value) { calls.add("int " + index + "=" + value); }
            public void onLong(int index, long value) { calls.add("long " + index + "=" + value); }
            public void onText(String value, int index) { calls.add("text " + index + "=" + value); }
            public void onBlob(int index, byte[] value) { calls.add("blob " + index + "=" + value[0]); }
            public void onNull(int index) { calls.add("null " + index); }
        };
        query.apply(program);
        assertEquals(Arrays.asList("int 1=3", "long 2=4", "text 3=s", "blob 4=9", "null 5"), calls);
        assertEquals("SELECT ?", query.getDescription());

        // A text argument without its text fails the null check.
        statement.strings[3] = null;
        assertThrows(NullPointerException.class, () -> query.apply(program));
    }

    static final class Model extends u6e6u6e1u6e4u6e0_2 {
    }

    @Test
    public void viewModelFactoryUsesTheMatchingInitializer() {
        Extras extras = new Extras();
        List<Extras> seen = new ArrayList<>();
        ContentInfoWrapper factory = new ContentInfoWrapper(new Initializer[] {
                new Initializer(u6e6u6e1u6e4u6e0_2.class, x -> new u6e6u6e1u6e4u6e0_2()),
                new Initializer(Model.class, x -> { seen.add(x); return new Model(); })});
        assertTrue(factory.ۥ۠۟ۦ(Model.class, extras) instanceof Model);
        assertEquals(Collections.singletonList(extras), seen);

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> factory.ۥ۠۟ۦ(String.class, extras));
        assertTrue(e.getMessage().endsWith("java.lang.String"));
    }

    private static int[] counts(ContentInfoWrapper wrapper) {
        return (int[]) CounterFlow.values.get((CounterFlow) wrapper.target);
    }

    @Test
    public void tableCountersCountEachIndexInTheSet() {
        ContentInfoWrapper counters = new ContentInfoWrapper(3);
        counters.updateCounts(new HashSet<>(Arrays.asList(0, 2)));
        counters.updateCounts(Collections.singleton(2));
        assertArrayEquals(new int[] {1, 0, 2}, counts(counters));

        int[] before = counts(counters);
        counters.updateCounts(Collections.emptySet());
        assertSame(before, counts(counters));
    }

    @Test
    public void tableCountersAreAtomicAgainstConcurrentCallers() throws Exception {
        ContentInfoWrapper counters = new ContentInfoWrapper(2);
        Set<Integer> one = Collections.singleton(1);
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 500; i++) {
                    counters.updateCounts(one);
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertArrayEquals(new int[] {0, 2000}, counts(counters));
    }

    @Test
    public void runStateCollectsTheCountersAndNeverCompletes() {
        ContentInfoWrapper counters = new ContentInfoWrapper(2);
        List<int[]> values = new ArrayList<>();
        List<Continuation> frames = new ArrayList<>();
        Object result = counters.runState((value, frame) -> {
            values.add((int[]) value);
            frames.add(frame);
            return null;
        }, null);
        assertSame(SuspendState.COROUTINE_SUSPENDED, result);
        counters.updateCounts(Collections.singleton(0));
        assertEquals(2, values.size());
        assertArrayEquals(new int[] {0, 0}, values.get(0));
        assertArrayEquals(new int[] {1, 0}, values.get(1));

        // Resumed, the frame cannot complete normally; a failure is rethrown.
        CollectContinuation frame = (CollectContinuation) frames.get(0);
        assertThrows(u6e6u6dfu6dfu6e5_2.class, () -> frame.invokeSuspend(null));
        IllegalStateException failure = new IllegalStateException();
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> frame.invokeSuspend(Results.createFailure(failure))));
    }
}
