/*
 * Checks more ContentInfoWrapper roles, each chosen by the constructor used. They are a
 * content-info builder and its details, an input-content wrapper, a database driver bound to one
 * OpenHelper's file name, argument binding for a query statement, a view-model factory that picks
 * an initializer by class, and shared counters exposed as a flow.
 */
package compat;

import static org.junit.Assert.*;

import android.content.*;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import androidx.fragment.app.NoBranchMatchedException;
import androidx.lifecycle.ViewModel;
import collect.CollectContinuation;
import flow.CounterFlow;
import inputcontent.InputContentImpl;
import intrinsics.SuspendState;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import sqlite.*;
import statement.Statement;
import strings.StringDecoder;
import viewmodel.*;

@RunWith(RobolectricTestRunner.class)
public class ContentInfoWrapperTest {
    /**
     * driver.open accepts this helper's database name, or a path ending in it, and refuses any
     * other name.
     */
    private final OpenHelper helper = new OpenHelper(RuntimeEnvironment.getApplication(), "driver.db");

    @Test
    public void contentInfoBuilderBuildsAContentInfo() {
        var clip = ClipData.newPlainText("l", "t");
        var builder = new ContentInfoWrapper(clip, ContentInfo.SOURCE_CLIPBOARD);
        var link = Uri.parse("content://a");
        var extras = new Bundle();
        builder.setData(link);
        builder.setExtras(extras);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        // build() returns an object whose details are another ContentInfoWrapper. It holds the
        // flags, source and clip, plus a platform ContentInfo with the link and extras.
        var details = (ContentInfoWrapper) builder.build().details;
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, details.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, details.getSource());
        assertSame(clip, details.getClipData());
        var info = details.getContentInfo();
        assertEquals(link, info.getLinkUri());
        assertSame(extras, info.getExtras());
        assertTrue(details.toString().contains(info.toString()));
        // A link, a description and a null third argument give an InputContentImpl target that
        // carries the link.
        var input = new ContentInfoWrapper(link, new ClipDescription("", new String[0]), null);
        assertEquals(link, ((InputContentImpl) input.target).info.getContentUri());
    }

    @Test
    public void driverOpensOnlyTheHelpersDatabase() {
        var driver = new ContentInfoWrapper(helper);
        assertTrue(driver.isReady());
        // A table created through the driver appears in the helper's own database, still empty.
        driver.open("driver.db").prepare("CREATE TABLE t (x)").step();
        assertEquals(0, DatabaseUtils.queryNumEntries(helper.getWritableDatabase(), "t"));
        // A path whose last part matches is accepted, while another name throws with both names in
        // the message.
        assertNotNull(driver.open("/x/driver.db"));
        var e = assertThrows(IllegalArgumentException.class, () -> driver.open("other.db"));
        assertTrue(e.getMessage().matches(".*driver.db.*other.db.*"));
        // A nameless helper takes only the in-memory name.
        var memory = new ContentInfoWrapper(new OpenHelper(RuntimeEnvironment.getApplication(), null));
        assertNotNull(memory.open(StringDecoder.decode(5405945504666753917L)));
        // A named file is refused for the nameless helper, and the message includes that name.
        e = assertThrows(IllegalArgumentException.class, () -> memory.open("driver.db"));
        assertTrue(e.getMessage().contains("driver.db"));
    }

    @Test
    public void queryBindsArgumentsByType() {
        var statement = new Statement("SELECT ?", 5);
        // Types run from 5 down to 1 across arguments 1 to 5, and each argument's value sits at
        // that index in its own typed array.
        for (int i = 1; i <= 5; i++) statement.types[i] = 6 - i;
        statement.ints[5] = 3;
        statement.longs[4] = 4;
        statement.strings[3] = "s";
        statement.blobs[2] = new byte[] {9};
        var calls = new ArrayList<String>();
        var query = new ContentInfoWrapper(0, statement);
        query.apply((Program) Proxy.newProxyInstance(Program.class.getClassLoader(), new Class[] {Program.class},
                (p, m, a) -> calls.add(m.getName() + Arrays.toString(a))));
        // apply visits the arguments in index order and makes one Program call per type. Text gets
        // its value before its index, and the other calls get the index first.
        assertEquals(List.of("onNull[1]", "onBlob" + List.of(2, statement.blobs[2]), "onText[s, 3]", "onLong[4, 4]",
                "onInt[5, 3]"), calls);
        // The description is the SQL text itself.
        assertEquals("SELECT ?", query.getDescription());
    }

    @Test
    public void viewModelFactoryUsesMatchingInitializer() {
        var extras = new Extras();
        var model = new ViewModel();
        var factory = new ContentInfoWrapper(new Initializer[] {
                new Initializer(Object.class, x -> null),
                new Initializer(ViewModel.class, x -> x == extras ? model : null)});
        // The requested class must equal the initializer's class, so the Object initializer is
        // skipped. A class with no initializer throws, with its name at the end of the message.
        assertSame(model, factory.create(ViewModel.class, extras));
        var e = assertThrows(IllegalArgumentException.class, () -> factory.create(String.class, extras));
        assertTrue(e.getMessage().endsWith("java.lang.String"));
    }

    @Test
    public void countersCountEachIndexInTheSet() {
        var counters = new ContentInfoWrapper(3);
        var values = new ArrayList<int[]>();
        var frame = new Object[1];
        // runState hands each new counts array to the collector and suspends, returning
        // COROUTINE_SUSPENDED.
        assertSame(SuspendState.COROUTINE_SUSPENDED, counters.runState((value, f) -> {
            values.add((int[]) value);
            frame[0] = f;
            return null;
        }, null));
        // Each update adds one to each listed index and emits a fresh array. After {0,2}, {2} and
        // {}, there are three emissions and the counts are 1, 0, 2.
        counters.updateCounts(Set.of(0, 2));
        counters.updateCounts(Set.of(2));
        counters.updateCounts(Set.of());
        assertEquals(3, values.size());
        assertArrayEquals(new int[] {1, 0, 2}, values.get(2));
        // Resumed, the frame cannot complete normally.
        assertThrows(NoBranchMatchedException.class, () -> ((CollectContinuation) frame[0]).invokeSuspend(null));
    }

    @Test
    public void countersAreAtomic() throws Exception {
        var counters = new ContentInfoWrapper(2);
        // Two threads each add 100000 to index 1, so a lost update would leave the total below
        // 200000.
        Runnable add = () -> { for (int i = 0; i < 100000; i++) counters.updateCounts(Set.of(1)); };
        var other = new Thread(add);
        other.start();
        add.run();
        other.join();
        // The counts are held in the state of the target CounterFlow.
        assertArrayEquals(new int[] {0, 200000}, (int[]) ((CounterFlow) counters.target).state);
    }
}
