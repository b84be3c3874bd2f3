package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MenuItem;
import compat.ContentInfoWrapper;
import compat.ExecutorConfig;
import continuations.ContinuationImpl;
import data.*;
import functions.BinaryFunction;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import jobs.Dispatcher;
import jobs.Tag;
import menu.Item;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import receivers.ContextHolder;
import receivers.Receiver;
import scope.ScopeDefaults;
import storage.Database;
import tokens.Token;
import units.UnitValue;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {
    /** An owner whose sources come from the supplier. */
    static final class TestOwner extends Owner {
        final List<Object> delivered = new ArrayList<>();
        final Supplier<Object> sources;
        TestOwner(Supplier<Object> sources) { this.sources = sources; }
        @Override public void deliver(Key key, SuccessResult result) { delivered.add(result); }
        @Override public Object getValue() { return sources.get(); }
    }

    /** A source whose every load gives the same result. */
    static final class FixedSource extends ResolverBase {
        final Object result;
        FixedSource(Object result) { this.result = result; }
        @Override public Object load(LoadRequest request, ContinuationImpl c) { return result; }
        @Override public Object seek(SeekRequest request) { return null; }
    }

    /** A binding that registers for its actions, loads its items and records what it is given. */
    static final class ActionBinding extends ReceiverBinding {
        String[] actions = {};
        final List<Object> seen = new ArrayList<>();
        List items = Arrays.asList("a", "b");
        int resets;
        ActionBinding(LoadMode mode) { super(mode); }
        ActionBinding(Context context) { super(context); }
        ActionBinding(androidx.fragment.app.u6e5u6e8u6e5u6e6_2 activity, Token token) { super(activity, token); }
        ActionBinding(ContextHolder holder, String... actions) { super(holder); this.actions = actions; }
        @Override public void reset() { resets++; }
        @Override public int getFlags() { return 0; }
        @Override public Object transform(Object object) { seen.add(object); return object; }

        @Override
        public Object load(Page page, CoroutineBody body) {
            seen.add(page);
            return new StateSnapshot(items, "prev", "next", 1, 2);
        }

        @Override
        public IntentFilter createFilter() {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) filter.addAction(action);
            return filter;
        }
    }

    static OffsetResolver resolver(ReceiverBinding binding) {
        return new OffsetResolver(new Tag(), binding);
    }

    static void expect(Class<? extends Throwable> type, Runnable run) {
        try {
            run.run();
        } catch (Throwable e) {
            if (type.isInstance(e)) return;
            throw new AssertionError(e);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void loadAsksTheBindingForAPageAndFixesTheUnitOnce() {
        ActionBinding binding = new ActionBinding(LoadMode.DEFAULT);
        OffsetResolver resolver = resolver(binding);
        assertEquals(Arrays.asList("a", "b"), ((LoadResult) resolver.load(new ItemRequest("k", 30, true), null)).items);
        Page page = (Page) binding.seen.get(0);
        assertEquals(Arrays.asList(Kind.ITEMS, "k", 30, true, 10), Arrays.asList(page.kind, page.key, page.size, page.prefetch, page.unit));
        resolver.load(new RangeRequest("k", 9, false), null);
        assertEquals(Arrays.asList(Kind.RANGES, 10), Arrays.asList(((Page) binding.seen.get(1)).kind, ((Page) binding.seen.get(1)).unit));
        OffsetResolver pages = resolver(binding);
        pages.load(new PageRequest("k", 30, false), null);
        OffsetResolver odd = resolver(binding);
        odd.load(new ItemRequest(null, 10, false), null);
        assertEquals(Arrays.asList(30, 10), Arrays.asList(pages.unit, odd.unit));
        expect(androidx.fragment.app.u6e6u6dfu6dfu6e5_2.class, () -> odd.load(new LoadRequest(1, false) {
            public Object key() { return null; }
        }, null));
    }

    @Test
    public void seekFollowsTheBindingsLoadMode() {
        List segments = Arrays.asList(new Segment(Arrays.asList("x", "y"), 10), new Segment(Arrays.asList("z"), 12));
        OffsetResolver positions = resolver(new LoadModeHolder(LoadMode.POSITION));
        assertEquals(12, positions.seek(new SeekRequest(segments, 3, 1)));
        assertEquals(3, positions.seek(new SeekRequest(Arrays.asList(new Segment(new ArrayList(), 5)), 4, 1)));
        assertNull(positions.seek(new SeekRequest(segments, null, 1)));
        assertNull(resolver(new LoadModeHolder(LoadMode.DEFAULT)).seek(new SeekRequest(segments, 3, 1)));

        // By item: the item at the position (the first or last when outside) goes to transform.
        ActionBinding items = new ActionBinding(LoadMode.ITEM);
        for (int position : new int[] {3, 0, 9}) {
            expect(NullPointerException.class, () -> resolver(items).seek(new SeekRequest(segments, position, 1)));
        }
        assertEquals(Arrays.asList("z", "x", "z"), items.seen);
        expect(UnsupportedOperationException.class,
                () -> resolver(new LoadModeHolder(LoadMode.ITEM)).seek(new SeekRequest(segments, 3, 1)));
    }

    @Test
    public void resolverAndBindingInvalidateEachOther() {
        LoadModeHolder binding = new LoadModeHolder(LoadMode.DEFAULT);
        OffsetResolver resolver = resolver(binding);
        assertFalse(binding.isRegistered());
        ((StateHolder) binding.value).signal();
        assertTrue(binding.isRegistered());
        assertTrue(resolver.state.isEnabled());
        LoadModeHolder other = new LoadModeHolder(LoadMode.DEFAULT);
        resolver(other).state.signal();
        assertTrue(other.isRegistered());
    }

    @Test
    public void refreshLoadsAFreshSourceAndPublishesItsList() {
        List<ActionBinding> bindings = new ArrayList<>();
        RefreshController controller = new RefreshController(new TestOwner(() -> {
            bindings.add(new ActionBinding(LoadMode.DEFAULT));
            return resolver(bindings.get(bindings.size() - 1));
        }), new Tag(), new Tag());
        SuspendCollector initial = controller.source;
        controller.ۦۧۥ();
        SuspendCollector list = controller.source;
        assertSame(list, controller.ۥۤۥۣ());
        assertSame(Tracker.LOADING, initial.states.get(FlowEvent.ON));
        OffsetResolver resolver = (OffsetResolver) list.getLoader();
        assertEquals(15, resolver.unit);
        assertEquals(Arrays.asList("a", "b"), ((LoadResult) list.page).items);
        Page page = (Page) bindings.get(0).seen.get(0);
        assertEquals(Arrays.asList(Kind.ITEMS, 45, 15), Arrays.asList(page.kind, page.size, page.unit));
        assertTrue(resolver.state.callbacks.contains(controller.callback));

        // While a job is held nothing reloads; invalidating the source forces a new load.
        controller.refresh(false);
        assertSame(list, controller.source);
        resolver.state.signal();
        assertNotSame(list, controller.source);
    }

    @Test
    public void refreshReportsFailedAndInvalidLoadsOnTheCurrentList() {
        Exception boom = new Exception("boom");
        RefreshController failing = new RefreshController(new TestOwner(() -> new FixedSource(new LoadFailure(boom))), new Tag(), new Tag());
        failing.refresh(false);
        assertSame(boom, ((ErrorState) failing.source.states.get(FlowEvent.ON)).error);

        // An invalid load invalidates its source, which refreshes from the next one.
        FixedSource invalidSource = new FixedSource(new LoadError());
        List<Object> sources = new ArrayList<>(Arrays.asList(invalidSource, resolver(new ActionBinding(LoadMode.DEFAULT))));
        RefreshController invalid = new RefreshController(new TestOwner(() -> sources.remove(0)), new Tag(), new Tag());
        invalid.refresh(false);
        assertTrue(invalidSource.state.isEnabled());
        assertTrue(invalid.source.getLoader() instanceof OffsetResolver);

        // A source whose page size is already another than 15 fails the launched job.
        OffsetResolver sized = resolver(new ActionBinding(LoadMode.DEFAULT));
        sized.unit = 7;
        List<Throwable> errors = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler saved = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> errors.add(e));
        try {
            new RefreshController(new TestOwner(() -> sized), new Tag(), new Tag()).refresh(false);
        } finally {
            thread.setUncaughtExceptionHandler(saved);
        }
        assertTrue(errors.get(0) instanceof IllegalStateException);
    }

    @Test
    public void dispatchHandsEachResultToTheOwner() {
        TestOwner owner = new TestOwner(null);
        SuccessResult ok = new SuccessResult("v");
        Exception boom = new Exception("boom");
        for (Result result : new Result[] {ok, new FailureResult(boom), CompletedResult.INSTANCE}) {
            assertSame(UnitValue.UNIT, new Dispatch(result, owner, Key.CLEAR_CACHE, null).invoke(null, null));
        }
        assertSame(boom, ((ErrorState) owner.errors.states.remove(Key.CLEAR_CACHE)).error);
        assertTrue(owner.finished.get());
        assertTrue(owner.completion.isEnabled());
        // After completion failures are dropped; successes still arrive.
        new Dispatch(new FailureResult(new Exception()), owner, Key.CLEAR_CACHE, null).invoke(null, null);
        new Dispatch(ok, owner, Key.CLEAR_CACHE, null).invoke(null, null);
        assertTrue(owner.errors.states.isEmpty());
        assertEquals(Arrays.asList(ok, ok), owner.delivered);
    }

    @Test
    public void dispatchTellsTheLiveListenersPresentAtTheStart() {
        ListenerRegistry registry = new ListenerRegistry();
        List<String> calls = new ArrayList<>();
        BinaryFunction late = (k, e) -> calls.add("late");
        BinaryFunction first = (k, e) -> calls.add(k + " " + e) && registry.listeners.add(new WeakReference<>(late));
        registry.listeners.addAll(Arrays.asList(new WeakReference<>(null), new WeakReference<>(first)));
        new Dispatch(registry, Key.CLEAR_CACHE, State.PENDING, null).invoke(null, null);
        assertEquals(Arrays.asList("CLEAR_CACHE PENDING"), calls);
        // The cleared reference is gone; the late listener waits for the next event.
        assertEquals(2, registry.listeners.size());
    }

    @Test
    public void clearCacheDispatchesPendingToTheControllersDispatcher() {
        List<String> calls = new ArrayList<>();
        BinaryFunction listener = (k, e) -> calls.add(k + " " + e);
        Dispatcher.INSTANCE.listeners.listeners.add(new WeakReference<>(listener));
        try {
            RefreshController controller = new RefreshController(new TestOwner(null), new Tag(), new Tag());
            assertSame(UnitValue.INSTANCE, new ClearCacheAction(controller, null).invoke(null, null));
            assertEquals(Arrays.asList("CLEAR_CACHE PENDING"), calls);
        } finally {
            Dispatcher.INSTANCE.listeners.listeners.clear();
        }
    }

    @Test
    public void loaderFromSettingsKeepsTheAppContextSessionAndHandlers() {
        Context context = RuntimeEnvironment.getApplication();
        Object session = new Object();
        Loader loader = new Loader(context, "name", new Settings(new String[] {"a"}, () -> session));
        assertEquals(Arrays.asList(context.getApplicationContext(), session, true, loader, "a", loader, loader),
                Arrays.asList(loader.appContext, loader.session, ((AtomicBoolean) loader.running).get(), ((TrackHandler) loader.trackHandler).loader,
                ((TrackHandler) loader.trackHandler).names[0], ((PlayerHandler) loader.playerHandler).loader, ((ErrorHandler) loader.errorHandler).loader));
    }

    @Test
    public void loadersFromDatabasesShareOnePoolAndTellListeners() {
        Database database = new Database();
        Loader loader = new Loader(database, ScopeDefaults.DEFAULT);
        ContentInfoWrapper sink = (ContentInfoWrapper) loader.getSink();
        assertEquals(Arrays.asList(7, database), Arrays.asList(sink.type, sink.target));
        Executor pool = ((ExecutorConfig) loader.config).executor;
        assertSame(pool, ((ExecutorConfig) new Loader(new Database(), ScopeDefaults.DEFAULT).config).executor);
        assertEquals(2, ((ThreadPoolExecutor) pool).getMaximumPoolSize());

        List<Object> calls = new ArrayList<>();
        ((CopyOnWriteArrayList) loader.session).add(new Listener((p, c) -> calls.add(Arrays.asList(p, c))));
        Change previous = new Change() { };
        loader.notifyListeners(previous, null);
        assertEquals(Arrays.asList(Arrays.asList(previous, null)), calls);
    }

    @Test
    public void bindingRegistersOneReceiverForItsActionsUntilUnregistered() {
        Context context = RuntimeEnvironment.getApplication();
        ActionBinding binding = new ActionBinding(new ContextHolder(context), "app.TEST");
        binding.register();
        context.sendBroadcast(new Intent("app.TEST"));
        shadowOf(Looper.getMainLooper()).idle();
        binding.unregister();
        assertNull(binding.target);
        context.sendBroadcast(new Intent("app.TEST"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, binding.resets);

        // A receiver that was never registered is tolerated; no actions register nothing.
        binding.target = new Receiver(binding);
        binding.unregister();
        ActionBinding none = new ActionBinding(new ContextHolder(context));
        none.register();
        assertNull(none.target);
    }

    @Test
    public void wrapMenuItemCachesOneWrapperPerItem() {
        Item item = (Item) Proxy.newProxyInstance(Item.class.getClassLoader(), new Class[] {Item.class},
                (p, m, a) -> m.getName().equals("equals") ? p == a[0] : m.getName().endsWith("Id") || m.getName().equals("hashCode") ? 7 : null);
        MenuItem plain = (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class[] {MenuItem.class}, (p, m, a) -> null);
        ReceiverBinding binding = new ActionBinding(RuntimeEnvironment.getApplication());
        MenuItem wrapped = binding.wrapMenuItem(item);
        assertEquals(7, wrapped.getItemId());
        assertSame(wrapped, binding.wrapMenuItem(item));
        assertSame(plain, binding.wrapMenuItem(plain));
    }

    @Test
    public void releaseCallsTheHookWhenTheLastTokenGoes() {
        androidx.fragment.app.u6e5u6e8u6e5u6e6_2 activity = new androidx.fragment.app.u6e5u6e8u6e5u6e6_2();
        Token first = new Token();
        Token second = new Token();
        activity.ۥۣۢۨ.addAll(Arrays.asList(first, second));
        ReceiverBinding one = new ActionBinding(activity, first);
        one.release();
        one.release();
        assertFalse(activity.complete);
        new ActionBinding(activity, second).release();
        assertTrue(activity.complete);
    }

    @Test
    public void referenceCheckStates() {
        boolean[] ran = {false};
        assertSame(UnitValue.UNIT, ReferenceCheck.STATE_0.apply(new ActionHost(1, () -> ran[0] = true)));
        assertTrue(ran[0]);
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(ReferenceCheck.STATE_1.apply(new WeakReference<>(null)),
                ReferenceCheck.STATE_2.apply(new WeakReference<>(ran)), ReferenceCheck.STATE_3.apply(new WeakReference<>(null))));
        int[] resumed = {0};
        assertSame(UnitValue.UNIT, ReferenceCheck.STATE_4.apply((functions.ResultHolder) () -> resumed[0]++));
        assertEquals(1, resumed[0]);
    }

    @Test
    public void resultsCompareByContent() {
        Exception e = new IllegalStateException("x");
        assertEquals(new FailureResult(e), new FailureResult(e));
        assertNotEquals(new FailureResult(e), new FailureResult(new IllegalStateException("x")));
        assertEquals(e.hashCode(), new FailureResult(e).hashCode());

        ValueResult value = new ValueResult("v", 1, true);
        assertEquals(value, new ValueResult("v", 1, true));
        assertEquals(value.hashCode(), new ValueResult("v", 1, true).hashCode());
        assertNotEquals(value, new ValueResult("v", 2, true));
    }
}
