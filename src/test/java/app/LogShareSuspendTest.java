/*
 * Tests LogShareSuspend's kinds 0, 1 and 2 under Robolectric. Kind 2 writes a log file to share.
 * Kind 0 resolves a request through a ResolveController and posts the delivery to the controller's
 * dispatcher. Kind 1 runs a collector in a context built from the dispatcher and hands its result
 * to a StateHolder. The queued and dispatcher fields are shared: the dispatcher only collects
 * Runnables, so the tests run them by hand.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import com.example.automator.App;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import app.coroutine.SuspendingCollector;
import app.function.FlowCollector;
import app.media.ConflatedState;
import app.media.KeyHolder;
import coroutines.ContextKey;
import coroutines.Dispatcher;
import coroutines.ExecutionContext;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scope.ScopeHolder;
import scope.StateHolder;
import strings.StringDecoder;
import threads.ThreadElement;
import units.UnitValue;

/** Export and share (kind 2) and kinds 0 and 1 of LogShareSuspend. */
@RunWith(RobolectricTestRunner.class)
public class LogShareSuspendTest {

    @Test
    public void shareWritesHeaderAndClosesFileThenStopsAtHiddenEntryQuery() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, App.instance);
        File file = new File(app.getCacheDir(), "log.txt");
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Kind 2 body writing to log.txt in the app cache directory, with the activity and the
        // app.
        LogShareSuspend share = new LogShareSuspend(file, activity, app, null, 2);
        // The run stops with SQLiteException at a query, but by then the header is written and the
        // file closed, so four lines can be read back.
        assertThrows(SQLiteException.class, () -> share.invoke(null, null));
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(4, lines.size());
        // The expected header text is built from StringDecoder constants, followed by the Build
        // release, brand, model and product values.
        assertTrue(lines.get(0).startsWith(StringDecoder.decode(5406967191487126397L)));
        assertEquals(StringDecoder.decode(5406967440595229565L), lines.get(1));
        assertEquals(StringDecoder.decode(5406967406235491197L) + Build.VERSION.RELEASE, lines.get(2));
        assertEquals(StringDecoder.decode(5406967389055622013L) + Build.BRAND + StringDecoder.decode(5406967358990850941L)
                + Build.MODEL + StringDecoder.decode(5406967346105949053L) + Build.PRODUCT, lines.get(3));
    }

    private final List<Runnable> queued = new ArrayList<>();
    /**
     * The dispatcher stores each task in queued instead of running it.
     */
    private final Dispatcher dispatcher = new Dispatcher(queued::add);

    private ResolveController controller() {
        // Pairs an OffsetResolver over a DEFAULT LoadModeHolder with the queueing dispatcher.
        return new ResolveController(new OffsetResolver(null, new LoadModeHolder(LoadMode.DEFAULT)), dispatcher);
    }

    @Test
    public void resolveLaunchesDeliveryOnControllersDispatcher() {
        ResolveController controller = controller();
        Object done = new LogShareSuspend(controller, new ItemRequest(null, 2, false), new Logger(), null, 0)
                .invoke((ScopeHolder) () -> ExecutionContext.EMPTY, null);
        // Invoke returns UnitValue at once, and the result stays null until the single queued task
        // runs.
        assertSame(UnitValue.INSTANCE, done);
        assertNull(controller.result);
        assertEquals(1, queued.size());
        queued.get(0).run();
        // Running that task leaves an empty item list as the result, and the controller is not
        // finished.
        assertEquals(List.of(), controller.result.items);
        assertFalse(controller.finished.get());
    }

    @Test
    public void resolveOfInvalidatedSourceFinishesController() {
        ResolveController controller = controller();
        // Enabling the resolver's state marks the source invalid, so resolving finishes the
        // controller and queues nothing.
        controller.resolver.state.enabled = true;
        new LogShareSuspend(controller, new ItemRequest(null, 2, false), new Logger(), null, 0)
                .invoke((ScopeHolder) () -> ExecutionContext.EMPTY, null);
        assertTrue(controller.finished.get());
        assertTrue(queued.isEmpty());
        assertNull(controller.result);
    }

    @Test
    public void collectRunsInDispatcherContextAndResumesWaiter() {
        ConflatedState state = new ConflatedState();
        StateHolder waiter = new StateHolder();
        ExecutionContext[] seen = new ExecutionContext[1];
        Object[] local = new Object[1];
        FlowCollector block = frame -> {
            // Records the scope the frame's receiver sees and the value state.local holds while
            // the block runs.
            seen[0] = ((ScopeHolder) ((SuspendingCollector) frame).receiver).scope();
            local[0] = state.local.get();
            return "done";
        };
        Object done = new LogShareSuspend(state, waiter, new SuspendingCollector(block, null, 4), null, 1)
                .invoke((ScopeHolder) () -> dispatcher, null);
        assertSame(UnitValue.INSTANCE, done);
        assertEquals("done", waiter.result);
        // The scope holds the dispatcher under ContextKey, a KeyHolder holding it, and a
        // ThreadElement for state.local whose value was current during the block; afterwards local
        // is null again.
        assertSame(dispatcher, seen[0].get(ContextKey.INSTANCE));
        assertSame(dispatcher, ((KeyHolder) seen[0].get(KeyHolder.KEY)).dispatcher);
        ThreadElement element = (ThreadElement) seen[0].get(ThreadElement.KEY);
        assertSame(state.local, element.local);
        assertSame(element.value, local[0]);
        assertNull(state.local.get());
    }

    @Test
    public void collectWithoutDispatcherFails() {
        LogShareSuspend body = new LogShareSuspend(new ConflatedState(), new StateHolder(),
                new SuspendingCollector((FlowCollector) frame -> "x", null, 4), null, 1);
        // Without a dispatcher in the context, the collect step throws NullPointerException.
        assertThrows(NullPointerException.class, () -> body.invoke((ScopeHolder) () -> ExecutionContext.EMPTY, null));
    }
}
