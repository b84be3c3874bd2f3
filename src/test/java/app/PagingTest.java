/*
 * Covers the paging classes around OffsetResolver. The tests check how a load turns a request into
 * a Page, how seek turns a position into a key under the binding's LoadMode, and how
 * RefreshController reloads and reports failures. They also check how Dispatch and listener
 * registries deliver results and events, how Loader is assembled, how ReceiverBinding registers a
 * receiver, wraps menu items and releases an operation, and a few small result types. TestOwner
 * records deliveries and takes each new source from a Supplier; ActionBinding logs what it is
 * asked to load or transform and answers every load with the items a and b.
 */
package app;

import static org.junit.Assert.*;
import static app.LoadMode.*;
import static app.ReferenceCheck.*;

import android.content.*;
import androidx.fragment.app.Operation;
import compat.*;
import continuations.ContinuationImpl;
import data.*;
import functions.BinaryFunction;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;
import jobs.Dispatcher;
import jobs.Tag;
import menu.Item;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import receivers.*;
import scope.ScopeDefaults;
import storage.Database;
import tokens.Token;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {
    static final class TestOwner extends Owner {
        final List<Object> delivered = new ArrayList<>();
        final Supplier<Object> sources;
        TestOwner(Supplier<Object> s) { sources = s; }
        public void deliver(Key k, SuccessResult r) { delivered.add(r); }
        /**
         * Each call asks the supplier again, so the controller can get a new source on every
         * refresh.
         */
        public Object getValue() { return sources.get(); }
    }

    static ResolverBase source(Object result) {
        return new ResolverBase() {
            // The load result is returned as given, which lets a test feed the controller a
            // LoadFailure or LoadError directly.
            public Object load(LoadRequest r, ContinuationImpl c) { return result; }
            public Object seek(SeekRequest r) { return null; }
        };
    }

    static final class ActionBinding extends ReceiverBinding {
        final List<Object> seen = new ArrayList<>();
        final IntentFilter filter = new IntentFilter();
        int resets;
        ActionBinding(LoadMode m) { super(m); }
        ActionBinding(Context c) { super(c); }
        ActionBinding(Operation a, Token t) { super(a, t); }
        ActionBinding(ContextHolder h) { super(h); }
        /**
         * Called when a registered binding receives a broadcast; bindingRegistersWrapsAndReleases
         * counts one per delivered intent.
         */
        public void reset() { resets++; }
        public int getFlags() { return 0; }
        /**
         * Records its input and returns it unchanged, so under ITEM a seek's key is the item
         * itself.
         */
        public Object transform(Object o) { seen.add(o); return o; }
        public Object load(Page p, CoroutineBody c) {
            seen.add(p);
            return new StateSnapshot(List.of("a", "b"), null, null, 0, 0);
        }
        public IntentFilter createFilter() { return filter; }
    }

    static OffsetResolver resolver(ReceiverBinding b) { return new OffsetResolver(new Tag(), b); }

    static RefreshController controller(Supplier<Object> s) {
        return new RefreshController(new TestOwner(s), new Tag(), new Tag());
    }

    @Test
    public void loadAsksTheBindingAndFixesTheUnitOnce() {
        var b = new ActionBinding(DEFAULT);
        OffsetResolver r = resolver(b), pages = resolver(b), odd = resolver(b);
        // The item request gives a Page of kind ITEMS with key k, size 30, prefetch true and unit
        // 10.
        assertEquals(List.of("a", "b"), ((LoadResult) r.load(new ItemRequest("k", 30, true), null)).items);
        r.load(new RangeRequest("k", 9, false), null);
        pages.load(new PageRequest("k", 30, false), null);
        odd.load(new ItemRequest(null, 10, false), null);
        Page p = (Page) b.seen.get(0), range = (Page) b.seen.get(1);
        // The unit is fixed by the first load: r keeps 10 through a later range request of 9,
        // pages gets 30 from a page request, and odd gets 10 from an item request of 10.
        assertEquals(List.of(Kind.ITEMS, "k", 30, true, 10, Kind.RANGES, 10, Kind.PAGES, 30, 10), List.of(p.kind, p.key,
                p.size, p.prefetch, p.unit, range.kind, range.unit, ((Page) b.seen.get(2)).kind, pages.unit, odd.unit));
        // A request that is none of the three known types throws NoBranchMatchedException.
        assertThrows(androidx.fragment.app.NoBranchMatchedException.class,
                () -> odd.load(new LoadRequest(1, false) { public Object key() { return null; } }, null));
        ((StateHolder) b.value).signal();
        assertTrue(r.state.isEnabled());
        var other = new LoadModeHolder(DEFAULT);
        // Signalling the state of a resolver over a LoadModeHolder leaves that holder registered.
        resolver(other).state.signal();
        assertTrue(other.isRegistered());
    }

    @Test
    public void seekFollowsTheBindingsLoadMode() {
        List segments = List.of(new Segment(List.of("x", "y"), 10), new Segment(List.of("z"), 12));
        var r = resolver(new LoadModeHolder(POSITION));
        // Under POSITION, position 3 over segments at 10 and 12 resolves to 12; a lone empty
        // segment gives 3, a null position gives null, and DEFAULT never seeks.
        assertEquals(12, r.seek(new SeekRequest(segments, 3, 1)));
        assertEquals(3, r.seek(new SeekRequest(List.of(new Segment(List.of(), 5)), 4, 1)));
        assertNull(r.seek(new SeekRequest(segments, null, 1)));
        assertNull(resolver(new LoadModeHolder(DEFAULT)).seek(new SeekRequest(segments, 3, 1)));
        // ITEM: the item there (or the first or last) goes to transform, whose result is the key.
        var b = new ActionBinding(ITEM);
        // Under ITEM, position 3 gives z, 0 gives x, and 9, past the end, gives the last item z.
        assertEquals(List.of("z", "x", "z"), List.of(resolver(b).seek(new SeekRequest(segments, 3, 1)),
                resolver(b).seek(new SeekRequest(segments, 0, 1)), resolver(b).seek(new SeekRequest(segments, 9, 1))));
        assertEquals(List.of("z", "x", "z"), b.seen);
    }

    @Test
    public void refreshLoadsAndPublishesAFreshList() {
        var bindings = new ArrayList<ActionBinding>();
        // Every source request builds a new binding and resolver, so bindings lists them in the
        // order they were created.
        var c = controller(() -> {
            bindings.add(new ActionBinding(DEFAULT));
            return resolver(bindings.getLast());
        });
        var initial = c.source;
        // onActive runs the first load: the initial source's ON state was LOADING, and the new
        // source holds the page a, b.
        c.onActive();
        var list = c.source;
        assertSame(list, c.getValue());
        assertSame(Tracker.LOADING, initial.states.get(FlowEvent.ON));
        assertEquals(List.of("a", "b"), ((LoadResult) list.page).items);
        Page p = (Page) bindings.get(0).seen.get(0);
        // The first load asks for 45 items with a unit of 15.
        assertEquals(List.of(Kind.ITEMS, 45, 15), List.of(p.kind, p.size, p.unit));
        // No reload while a job is held, but on invalidation.
        c.refresh(false);
        assertSame(list, c.source);
        // Signalling the loader's state invalidates it, which does bring in a new source.
        list.getLoader().state.signal();
        assertNotSame(list, c.source);
        // A forced refresh cancels the held job and loads again.
        var held = (app.media.FlowLauncher.LaunchedJob) c.job;
        list = c.source;
        // A forced refresh cancels the held job and builds a new source.
        c.refresh(true);
        assertTrue(held.cancelled);
        assertNotSame(list, c.source);
    }

    @Test
    public void refreshReportsFailedAndInvalidLoads() {
        var boom = new Exception();
        var c = controller(() -> source(new LoadFailure(boom)));
        c.refresh(false);
        // A LoadFailure ends up as an ErrorState under ON carrying the same exception.
        assertSame(boom, ((ErrorState) c.source.states.get(FlowEvent.ON)).error);
        var invalid = source(new LoadError());
        var sources = List.<Object>of(invalid, resolver(new LoadModeHolder(DEFAULT))).iterator();
        c = controller(sources::next);
        // A LoadError result invalidates that source by enabling its state, and the controller
        // moves on to the next source from the iterator.
        c.refresh(false);
        assertTrue(invalid.state.isEnabled());
        assertTrue(c.source.getLoader() instanceof OffsetResolver);
        var sized = resolver(new LoadModeHolder(DEFAULT));
        // With the unit already set to 7, the refresh fails with IllegalStateException, which
        // reaches the thread's uncaught exception handler rather than the caller.
        sized.unit = 7;
        Throwable[] error = {null};
        var thread = Thread.currentThread();
        thread.setUncaughtExceptionHandler((t, e) -> error[0] = e);
        try {
            controller(() -> sized).refresh(false);
        } finally {
            thread.setUncaughtExceptionHandler(null);
        }
        assertTrue(error[0] instanceof IllegalStateException);
    }

    @Test
    public void dispatchHandsOnResultsAndEvents() {
        var owner = new TestOwner(null);
        var ok = new SuccessResult("v");
        var boom = new Exception();
        for (Result r : new Result[] {ok, new FailureResult(boom), CompletedResult.INSTANCE}) {
            // A success is delivered to the owner, a failure is kept as an ErrorState under the
            // key, and completion marks the owner finished and enables its completion state.
            new Dispatch(r, owner, Key.CLEAR_CACHE, null).invoke(null, null);
        }
        assertSame(boom, ((ErrorState) owner.errors.states.remove(Key.CLEAR_CACHE)).error);
        assertTrue(owner.finished.get() && owner.completion.isEnabled());
        assertEquals(List.of(ok), owner.delivered);
        new Dispatch(new FailureResult(boom), owner, Key.CLEAR_CACHE, null).invoke(null, null);
        // Once completed, a further failure is not stored.
        assertTrue(owner.errors.states.isEmpty()); // dropped after completion

        // A cleared listener goes; one added while running waits.
        var registry = new ListenerRegistry();
        var calls = new ArrayList<String>();
        BinaryFunction late = (k, e) -> calls.add("late");
        // first logs the key and event and adds late to the registry while the dispatch is
        // running.
        BinaryFunction first = (k, e) -> calls.add(k + " " + e) && registry.listeners.add(new WeakReference<>(late));
        registry.listeners.addAll(List.of(new WeakReference<>(null), new WeakReference<>(first)));
        new Dispatch(registry, Key.CLEAR_CACHE, State.PENDING, null).invoke(null, null);
        // The cleared reference is removed and late is not called in that pass, which leaves first
        // and late as the two entries.
        assertEquals(2, registry.listeners.size());
        List shared = Dispatcher.INSTANCE.listeners.listeners;
        // ClearCacheAction notifies through the shared Dispatcher registry; first is added there
        // and cleared in finally so it does not leak into other tests.
        shared.add(new WeakReference<>(first));
        try {
            new ClearCacheAction(controller(null), null).invoke(null, null);
        } finally {
            shared.clear();
        }
        assertEquals(List.of("CLEAR_CACHE PENDING", "CLEAR_CACHE PENDING"), calls);
    }

    @Test
    public void loadersKeepPartsAndTellListeners() {
        var context = RuntimeEnvironment.getApplication();
        var session = new Object();
        var l = new Loader(context, "name", new Settings(new String[0], () -> session));
        // A Loader built from a context keeps the application context and the session from the
        // Settings supplier, and each of its three handlers points back to the loader.
        assertEquals(List.of(context.getApplicationContext(), session, l, l, l), List.of(l.appContext, l.session,
                ((TrackHandler) l.trackHandler).loader, ((PlayerHandler) l.playerHandler).loader, ((ErrorHandler) l.errorHandler).loader));
        var database = new Database();
        l = new Loader(database, ScopeDefaults.DEFAULT);
        var sink = (ContentInfoWrapper) l.getSink();
        // A Loader built from a Database gets a ContentInfoWrapper sink of type 7 that targets
        // that database.
        assertEquals(List.of(7, database), List.of(sink.type, sink.target));
        var pool = (ThreadPoolExecutor) ((ExecutorConfig) l.config).executor;
        // Loaders share one executor pool, with at most two threads.
        assertSame(pool, ((ExecutorConfig) new Loader(new Database(), ScopeDefaults.DEFAULT).config).executor);
        assertEquals(2, pool.getMaximumPoolSize());
        var calls = new ArrayList<>();
        ((List) l.session).add(new Listener((p, c) -> calls.add(Arrays.asList(p, c))));
        Change change = new Change() { };
        // notifyListeners passes the change and the second argument to each Listener held in the
        // session.
        l.notifyListeners(change, null);
        assertEquals(List.of(Arrays.asList(change, null)), calls);
    }

    @Test
    public void bindingRegistersWrapsAndReleases() {
        var context = RuntimeEnvironment.getApplication();
        var b = new ActionBinding(new ContextHolder(context));
        b.filter.addAction("app.TEST");
        b.register();
        context.sendBroadcast(new Intent("app.TEST"));
        // Idling the main looper delivers the broadcast; after unregister the second intent is not
        // received, so resets ends at 1.
        ShadowLooper.idleMainLooper();
        b.unregister();
        context.sendBroadcast(new Intent("app.TEST"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, b.resets);
        b.target = new Receiver(b);
        // unregister also clears a target that was set by hand.
        b.unregister();
        assertNull(b.target);
        b = new ActionBinding(new ContextHolder(context));
        b.register();
        // After register on this fresh binding, target is still null.
        assertNull(b.target);

        // The proxy answers every method with 7, so the wrapper reports item id 7.
        var item = (Item) Proxy.newProxyInstance(Item.class.getClassLoader(), new Class[] {Item.class}, (p, m, a) -> 7);
        var plain = new RoboMenuItem();
        b = new ActionBinding(context);
        var wrapped = b.wrapMenuItem(item);
        assertEquals(7, wrapped.getItemId());
        // Wrapping the same item again returns the same wrapper, while a plain MenuItem is
        // returned as it is.
        assertSame(wrapped, b.wrapMenuItem(item));
        assertSame(plain, b.wrapMenuItem(plain));

        var operation = new Operation();
        Token first = new Token(), second = new Token();
        operation.signals.addAll(List.of(first, second));
        // Releasing one token leaves the operation incomplete; it completes once both tokens have
        // been released.
        new ActionBinding(operation, first).release();
        assertFalse(operation.complete);
        new ActionBinding(operation, second).release();
        assertTrue(operation.complete);
    }

    @Test
    public void smallResults() {
        int[] runs = {0};
        STATE_0.apply(new ActionHost(1, () -> runs[0]++));
        STATE_4.apply((functions.ResultHolder) () -> runs[0]++);
        // STATE_0 and STATE_4 each run their action once, which brings runs to 2.
        assertEquals(2, runs[0]);
        WeakReference<?> cleared = new WeakReference<>(null), live = new WeakReference<>(runs);
        // STATE_1 and STATE_3 give true for a cleared reference, and STATE_2 gives false for a
        // live one.
        assertEquals(List.of(true, false, true), List.of(STATE_1.apply(cleared), STATE_2.apply(live), STATE_3.apply(cleared)));
        var e = new Exception();
        var f = new FailureResult(e);
        // FailureResults are equal only when they hold the same exception, and the hash is the
        // exception's own hash.
        assertEquals(f, new FailureResult(e));
        assertNotEquals(f, new FailureResult(new Exception()));
        assertEquals(e.hashCode(), f.hashCode());
        ValueResult v = new ValueResult("v", 1, true), same = new ValueResult("v", 1, true);
        // ValueResults compare on all three fields, so a different middle value breaks equality.
        assertEquals(v, same);
        assertEquals(v.hashCode(), same.hashCode());
        assertNotEquals(v, new ValueResult("v", 2, true));
    }
}
