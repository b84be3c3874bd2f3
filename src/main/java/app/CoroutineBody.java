/*
 * Runs one of several suspendable bodies, selected by kind (0 through 10, with any other kind
 * handled by a default body that create rebuilds as kind 11). Each body is a resumable state
 * machine. Label 0 starts it. Before each suspending call, the body saves the locals it needs into
 * first or second and sets label. A later invokeSuspend then re-enters at that state and reads the
 * call's result. invoke builds a fresh instance through create, which copies receiver, first and
 * second (for some kinds it also stores the invoke argument) and starts it with the unit value.
 * The bodies cover page loading, swapping a refresh source, flow collection, table invalidation
 * fan-out, tracked-table syncing inside a transaction, statement execution on pooled connections
 * and completing a deferred result.
 */
package app;

import results.Results;
import units.UnitValue;
import binding.StatementBinding;
import builders.StringSet;
import calls.PendingCall;
import channelflows.EmitTransformer;
import app.coroutine.SuspendingCollector;
import channels.FlowHelper;
import channels.Receiver;
import channels.SlotMode;
import coroutines.Continuation;
import coroutines.ExecutionContext;
import strings.StringDecoder;
import flows.CoroutineRunner;
import flows.RunnerRequest;
import app.coroutines.SuspendAction;
import functions.BlockFunction;
import functions.BinaryFunction;
import intrinsics.SuspendState;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.ReentrantLock;
import jobs.CompletableResult;
import jobs.CompletableResultImpl;
import jobs.Dispatcher;
import jobs.FailedState;
import jobs.JobBase;
import jobs.JobStates;
import scope.ScopeHolder;
import jobs.ValueMode;
import continuations.ContinuationBase;
import loader.LoaderRequest;
import app.loader.ResourceLoader;
import reporting.ExceptionReporter;
import checks.Preconditions;
import runtime.ValueBox;
import sources.DbSource;
import storage.ConnectionSource;
import storage.EntryState;
import app.media.FlowLauncher;
import storage.PooledConnection;
import storage.QueryArgs;
import storage.Registry;
import storage.SlotState;
import storage.StatementRunner;
import storage.Subscriber;
import app.media.SuspendableFlow;
import storage.TableStates;
import storage.Tracked;
import storage.TransactionType;
import storage.UpdateTask;
import strings.StringMatcher;
import threadcontext.ThreadContext;
import threadlocal.ThreadLocalHolder;
import threadstate.ThreadLocalState;
import util.EmptySets;
import util.Lists;
import util.SetFactory;
import util.SuspendCollectorTask;

// Several suspend lambda bodies share this class; kind selects the body that runs.
public final class CoroutineBody extends ContinuationBase implements BinaryFunction {

    /**
     * Resume state of the running body: 0 means not started, and a body sets 1 or 2 just before a
     * suspending call so a resumed invokeSuspend continues after that call. Any value a body never
     * sets makes it throw IllegalStateException.
     */
    public int label;
    /**
     * Chooses the body in both create and invokeSuspend, so both switches must agree on what
     * receiver, first and second hold for each kind.
     */
    public final int kind;
    /**
     * Captured object whose type depends on kind, for example a RefreshController for kind 1 or
     * QueryArgs for kinds 9 and 10; it is never changed after construction.
     */
    public final Object receiver;
    /**
     * Holds a captured argument at start. Some bodies also use it as a spill slot across
     * suspension: kind 1 keeps the key here, and kind 4 keeps the connection and then the
     * TableStates.
     */
    public Object first;
    /**
     * Holds a captured argument or, for kinds 2, 6, 7, 8 and 9, the value passed to invoke. Bodies
     * also park locals here before suspending, such as the resolver in kind 1, the subscriber set
     * in kind 3 or the lock in kind 4.
     */
    public Object second;

    public CoroutineBody(Object receiver, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
    }

    /**
     * Parameter order is first, then receiver; the three-argument form below puts second ahead of
     * first, so callers must match this order.
     */
    public CoroutineBody(Object first, Object receiver, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.receiver = receiver;
    }

    /**
     * Arguments arrive as second, first, receiver, which is the reverse of the field declaration
     * order.
     */
    public CoroutineBody(Object second, Object first, Object receiver, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.receiver = receiver;
    }

    /**
     * Always builds kind 6. The block is stored in receiver through a ContinuationBase cast, so a
     * block that is not a ContinuationBase fails here with ClassCastException.
     */
    public CoroutineBody(CompletableResultImpl deferred, BinaryFunction block, Continuation continuation) {
        super(2, continuation);
        this.kind = 6;
        this.first = deferred;
        this.receiver = (ContinuationBase) block;
    }

    /**
     * Creates a new instance for one run, re-casting each captured field to the type its kind
     * expects. Kinds 2, 4, 6, 7, 8 and 9 keep the argument value (in second, or in first for kind
     * 4); the others drop it.
     */
    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (kind) {
            case 0:
                // Kind 0 keeps its resolver, page and request, and the value passed in is not
                // used.
                return new CoroutineBody((OffsetResolver) second, (Page) first,
                        (LoadRequest) receiver, continuation, 0);
            case 1:
                return new CoroutineBody((RefreshController) receiver, continuation, 1);
            case 2:
                {
                    CoroutineBody body = new CoroutineBody((SuspendAction) first,
                            (SuspendingCollector) receiver, continuation, 2);
                    body.second = value;
                    return body;
                }
            case 3:
                return new CoroutineBody((String[]) first, (InvalidationBridge) receiver, continuation, 3);
            case 4:
                {
                    CoroutineBody body = new CoroutineBody((SuspendableFlow) receiver, continuation, 4);
                    // For kind 4 the value is the connection that the body later reads back from
                    // first.
                    body.first = value;
                    return body;
                }
            case 5:
                return new CoroutineBody((ValueBox) first, (DbSource) receiver, continuation, 5);
            case 6:
                {
                    CoroutineBody body = new CoroutineBody((CompletableResultImpl) first,
                            (BinaryFunction) (ContinuationBase) receiver, continuation);
                    body.second = value;
                    return body;
                }
            case 7:
                {
                    CoroutineBody body = new CoroutineBody((CoroutineRunner) first,
                            (ThreadLocalHolder) receiver, continuation, 7);
                    body.second = value;
                    return body;
                }
            case 8:
                {
                    CoroutineBody body = new CoroutineBody((ResourceLoader) first,
                            (LoadRequest) receiver, continuation, 8);
                    body.second = value;
                    return body;
                }
            case 9:
                {
                    CoroutineBody body = new CoroutineBody((String) first,
                            (QueryArgs) receiver, continuation, 9);
                    body.second = value;
                    return body;
                }
            case 10:
                return new CoroutineBody((ConnectionSource) second, (String) first, (QueryArgs) receiver,
                        continuation, 10);
            default:
                // Every kind outside 0–10 lands here and the copy is fixed to kind 11, which
                // invokeSuspend also runs through its default branch.
                return new CoroutineBody((ExecutionContext) second, (ConnectionSource) first,
                        (BlockFunction) receiver, continuation, 11);
        }
    }

    /**
     * Gives each call its own instance, so label and the spill fields of concurrent runs never
     * mix. The run starts with the unit value, which throwOnFailure lets through in state 0.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CoroutineBody) this.create((Continuation) completion, value)).invokeSuspend(UnitValue.INSTANCE);
    }

    /**
     * Dispatches on kind and runs or resumes that body. A body returns SUSPENDED when a call it
     * made suspended, and otherwise returns its final value.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Final value for bodies that complete without a result of their own; kind 2 may
            // replace it with SUSPENDED.
            Object outer = UnitValue.INSTANCE;
            Object captured = receiver;
            // Used only by kind 4 as the per-slot 'count is positive' flag, reset to true after
            // each slot.
            boolean positive = true;
            switch (kind) {
                case 0:
                    {
                        Object suspended = SuspendState.SUSPENDED;
                        int state = label;
                        Object inner;
                        if (state != 0) {
                            if (state != 1) {
                                // A label other than 0 or 1 means resumption in a state this body
                                // never sets.
                                throw new IllegalStateException(StringDecoder.decode(5405340992314809213L));
                            }
                            Results.throwOnFailure(result);
                            inner = result;
                        } else {
                            Results.throwOnFailure(result);
                            // State 0 asks the resolver's binding to load the page; label is set
                            // first so a later resume takes the state-1 branch with the snapshot
                            // as result.
                            ReceiverBinding loader = ((OffsetResolver) second).binding;
                            Page content = (Page) first;
                            label = 1;
                            inner = loader.load(content, this);
                            if (inner == suspended) {
                                return suspended;
                            }
                        }
                        LoadRequest request = (LoadRequest) captured;
                        StateSnapshot snapshot = (StateSnapshot) inner;
                        List list = snapshot.items;
                        // Example: an empty item list with a RangeRequest drops source to null,
                        // and an empty list with a PageRequest drops next to null; with any items
                        // both values are kept as they came.
                        return new LoadResult(list,
                                list.isEmpty() && request instanceof RangeRequest ? null : snapshot.source,
                                !snapshot.items.isEmpty() || !(request instanceof PageRequest)
                                        ? snapshot.next : null,
                                snapshot.extra, snapshot.flags);
                    }
                case 1:
                    {
                        // Kind 1 moves the collector from the current loader to a new resolver,
                        // runs a tracker, loads from the new resolver and updates the controller's
                        // source from the outcome.
                        RefreshController controller = (RefreshController) captured;
                        Dispatcher dispatcher = controller.dispatcher;
                        Callback collector = controller.callback;
                        MediaItem config = controller.item;
                        SuspendState suspended = SuspendState.SUSPENDED;
                        int state = label;
                        Object inner;
                        Object key;
                        ResolverBase child;
                        // State 2 breaks out of this block with the load result already in hand.
                        // State 1 only restores the resolver and falls through to read the key and
                        // start the load.
                        load: {
                            if (state != 0) {
                                if (state != 1) {
                                    if (state != 2) {
                                        throw new IllegalStateException(StringDecoder.decode(5405432015556713341L));
                                    }
                                    key = first;
                                    child = (ResolverBase) second;
                                    Results.throwOnFailure(result);
                                    inner = result;
                                    break load;
                                }
                                child = (ResolverBase) second;
                                Results.throwOnFailure(result);
                            } else {
                                Results.throwOnFailure(result);
                                ResolverBase previous = controller.source.getLoader();
                                // getClass() fails with NullPointerException when there is no
                                // current loader, before the collector is removed from it.
                                previous.getClass();
                                Preconditions.checkNotNull(collector, StringDecoder.decode(5405405124766473085L));
                                previous.state.remove(collector);
                                child = (ResolverBase) controller.owner.getValue();
                                child.getClass();
                                Preconditions.checkNotNull(collector, StringDecoder.decode(5405404944377846653L));
                                // The collector is observed on the new resolver before any
                                // loading, so its state changes are seen from the start.
                                child.state.observe(collector);
                                if (child instanceof OffsetResolver) {
                                    OffsetResolver resolver = (OffsetResolver) child;
                                    config.getClass();
                                    int flags = resolver.unit;
                                    // A unit of Integer.MIN_VALUE or 15 is accepted and then set
                                    // to 15. Any other value, for example 7, throws an
                                    // IllegalStateException whose message ends with that unit.
                                    if (flags != Integer.MIN_VALUE && 15 != flags) {
                                        String message = StringDecoder.decode(5405341232832977789L)
                                                + resolver.unit + ".";
                                        throw new IllegalStateException(message);
                                    }
                                    resolver.unit = 15;
                                }
                                // The resolver is saved in second before the withContext call,
                                // because state 1 reads it back from there after the tracker
                                // finishes on the dispatcher.
                                Tracker tracker = new Tracker(controller, null);
                                second = child;
                                label = 1;
                                if (FlowLauncher.withContext(dispatcher, tracker, this) == suspended) {
                                    return suspended;
                                }
                            }
                            // The key is read from the controller's current source only after the
                            // tracker step, and is saved in first so state 2 can pass it on.
                            key = controller.source.getValue();
                            Preconditions.checkNotNull(config, StringDecoder.decode(5405380660632755069L));
                            ItemRequest request = new ItemRequest(key, config.value, true);
                            second = child;
                            first = key;
                            label = 2;
                            inner = child.load(request, this);
                            if (inner == suspended) {
                                return suspended;
                            }
                        }
                        Result loaded = (Result) inner;
                        // A LoadError sets the source to a ConflatedState(false) and signals the
                        // resolver's state. A LoadFailure sets an ErrorState carrying its value.
                        // Any other Result type that is not a LoadResult changes nothing.
                        if (loaded instanceof LoadError) {
                            controller.source.setValue(FlowEvent.ON, new ConflatedState(false));
                            child.state.signal();
                        } else if (loaded instanceof LoadFailure) {
                            controller.source.setValue(FlowEvent.ON,
                                    new ErrorState(((LoadFailure) loaded).value));
                        } else if (loaded instanceof LoadResult) {
                            LoadResult page = (LoadResult) loaded;
                            ScopeHolder scope = controller.scope;
                            Dispatcher flow = controller.dispatcher;
                            Preconditions.checkNotNull(child, StringDecoder.decode(5405376739327613821L));
                            Preconditions.checkNotNull(scope, StringDecoder.decode(5405376958370945917L));
                            Preconditions.checkNotNull(dispatcher, StringDecoder.decode(5405376893946436477L));
                            Preconditions.checkNotNull(flow, StringDecoder.decode(5405377095809899389L));
                            Preconditions.checkNotNull(config, StringDecoder.decode(5405377027090422653L));
                            SuspendCollector list = new SuspendCollector(child, scope, dispatcher, flow, config,
                                    page, key);
                            // Fails with NullPointerException if there is no current source,
                            // before the new collector replaces it and is published.
                            controller.source.getClass();
                            controller.source = list;
                            controller.publish(list);
                        }
                        return outer;
                    }
                case 2:
                    {
                        // Kind 2 builds a receiver for the collector's flow and runs the action
                        // against it, finishing with the unit value once resumed.
                        SuspendState suspended = SuspendState.SUSPENDED;
                        int state = label;
                        if (state != 0) {
                            if (state != 1) {
                                throw new IllegalStateException(StringDecoder.decode(5406192400861764477L));
                            }
                            Results.throwOnFailure(result);
                        } else {
                            Results.throwOnFailure(result);
                            ScopeHolder initial = (ScopeHolder) second;
                            SuspendAction child = (SuspendAction) first;
                            SuspendingCollector collector = (SuspendingCollector) captured;
                            Receiver flowCollectorTask;
                            // With slot 1 the count is passed unchanged with default slot and
                            // value modes. Otherwise a count of -3 is passed as -2, the
                            // collector's key is used as the slot mode and the value mode is
                            // ATOMIC.
                            switch (collector.slot) {
                                case 1:
                                    {
                                        ExecutionContext source = collector.source;
                                        int layer = collector.count;
                                        EmitTransformer combine = new EmitTransformer(collector, null, 0);
                                        flowCollectorTask = FlowHelper.collect(initial, source, layer,
                                                SlotMode.DEFAULT, ValueMode.DEFAULT, combine);
                                        break;
                                    }
                                default:
                                    {
                                        ExecutionContext source = collector.source;
                                        int layer = collector.count;
                                        flowCollectorTask = FlowHelper.collect(initial, source,
                                                layer == -3 ? -2 : layer, collector.key, ValueMode.ATOMIC,
                                                new EmitTransformer(collector, null, 0));
                                        break;
                                    }
                            }
                            label = 1;
                            Object inner = SuspendCollectorTask.run(child, flowCollectorTask, true, this);
                            // Sets outer to SUSPENDED only when the task suspended; otherwise the
                            // body returns the unit value.
                            if ((inner != suspended ? outer : inner) == suspended) {
                                outer = suspended;
                            }
                        }
                        return outer;
                    }
                case 3:
                    {
                        // Kind 3 waits for the event collection over the given names, then
                        // notifies each registry entry whose keys match those names.
                        InvalidationBridge bridge = (InvalidationBridge) captured;
                        SuspendState suspended = SuspendState.SUSPENDED;
                        int state = label;
                        Set subscribers;
                        if (state != 0) {
                            if (state != 1) {
                                throw new IllegalStateException(StringDecoder.decode(5405199404422929277L));
                            }
                            subscribers = (Set) second;
                            Results.throwOnFailure(result);
                        } else {
                            Results.throwOnFailure(result);
                            String[] names = (String[]) first;
                            // setOf receives a copy, so the resulting set does not depend on the
                            // caller's array.
                            Object[] copy = Arrays.copyOf(names, names.length);
                            Preconditions.checkNotNull(copy, StringDecoder.decode(5405627591187503997L));
                            subscribers = SetFactory.setOf(copy);
                            second = subscribers;
                            label = 1;
                            // The subscriber set goes into second before the call, because state 1
                            // reuses it for the matching below.
                            if (bridge.events.collect(subscribers, this) == suspended) {
                                return suspended;
                            }
                        }
                        Registry registry = bridge.registry;
                        registry.getClass();
                        Preconditions.checkNotNull(subscribers, StringDecoder.decode(5405198485299927933L));
                        // The entries are copied under the registry lock and iterated after it is
                        // released, so onSelect callbacks run without the lock held.
                        ReentrantLock lock = registry.lock;
                        lock.lock();
                        Iterable entries;
                        try {
                            entries = Lists.copyOf(registry.map.values());
                        } finally {
                            lock.unlock();
                        }
                        for (EntryState entry : (Iterable<EntryState>) entries) {
                            Subscriber subscriber = entry.subscriber;
                            subscriber.getClass();
                            // Entries whose subscriber is Tracked are skipped entirely.
                            if (!(subscriber instanceof Tracked)) {
                                StringDecoder.decode(5405202127432194941L);
                                String[] keys = entry.keys;
                                int count = keys.length;
                                // An entry with no keys keeps this empty set and is never
                                // notified.
                                Set matched = EmptySets.EMPTY;
                                match: {
                                    if (count != 0) {
                                        if (count != 1) {
                                            // With several keys, each name adds the first key that
                                            // matches it. Example: keys [a, b] and one name that
                                            // matches only b yield {b}.
                                            StringSet matchedKeys = new StringSet();
                                            for (String subject : (Set<String>) subscribers) {
                                                for (String key : keys) {
                                                    if (StringMatcher.matches(key, subject)) {
                                                        matchedKeys.add(key);
                                                        break;
                                                    }
                                                }
                                            }
                                            matched = FlowLauncher.buildSet(matchedKeys);
                                        } else if (!subscribers.isEmpty()) {
                                            Iterator iterator = subscribers.iterator();
                                            do {
                                                if (!iterator.hasNext()) {
                                                    break match;
                                                }
                                            } while (!StringMatcher.matches((String) iterator.next(), keys[0]));
                                            matched = entry.matched;
                                        }
                                    }
                                }
                                // Only entries with at least one match receive onSelect.
                                if (!matched.isEmpty()) {
                                    entry.subscriber.onSelect(matched);
                                }
                            }
                        }
                        return outer;
                    }
                case 4:
                    {
                        // Kind 4 syncs per-slot on/off flags inside an IMMEDIATE transaction,
                        // unless the connection is already in a transaction.
                        SuspendState suspended = SuspendState.SUSPENDED;
                        int state = label;
                        ReentrantLock lock;
                        TableStates tableStates;
                        Throwable failure;
                        // Exit paths: break unlock (nothing to apply) and break finish (the
                        // transaction completed) both reach the code below that clears the active
                        // flag and unlocks. The failed block does the same and then rethrows the
                        // error.
                        unlock: {
                            finish: {
                                Throwable error;
                                failed: {
                                    PooledConnection connection;
                                    Object inTransaction;
                                    if (state != 0) {
                                        if (state != 1) {
                                            if (state != 2) {
                                                throw new IllegalStateException(StringDecoder.decode(5405240103533026173L));
                                            }
                                            // State 2 resumes after withTransaction. A failure
                                            // result is routed to the failed path so the flag is
                                            // cleared and the lock released before the error
                                            // propagates.
                                            lock = (ReentrantLock) second;
                                            tableStates = (TableStates) first;
                                            try {
                                                Results.throwOnFailure(result);
                                                break finish;
                                            } catch (Throwable e) {
                                                error = e;
                                                break failed;
                                            }
                                        }
                                        // State 1 resumes with the answer to isInTransaction in
                                        // result.
                                        connection = (PooledConnection) first;
                                        Results.throwOnFailure(result);
                                        inTransaction = result;
                                    } else {
                                        Results.throwOnFailure(result);
                                        connection = (PooledConnection) first;
                                        first = connection;
                                        label = 1;
                                        inTransaction = connection.isInTransaction(this);
                                        if (inTransaction == suspended) {
                                            return suspended;
                                        }
                                    }
                                    // Already inside a transaction: returns at once, before the
                                    // lock is taken or any state is changed.
                                    if ((Boolean) inTransaction) {
                                        return outer;
                                    }
                                    SuspendableFlow tracker = (SuspendableFlow) captured;
                                    tableStates = tracker.state;
                                    lock = tableStates.lock;
                                    long[] counts = tableStates.counts;
                                    // The lock stays held through a suspension in withTransaction
                                    // and is released only once the body finishes or fails.
                                    lock.lock();
                                    SlotState[] operations;
                                    try {
                                        TableStates.setActive(tableStates, true);
                                        ReentrantLock stateLock = tableStates.stateLock;
                                        stateLock.lock();
                                        try {
                                            // Slot operations are built only when isChanged
                                            // reports a change; otherwise operations stays null
                                            // and no transaction runs.
                                            if (TableStates.isChanged(tableStates)) {
                                                TableStates.markChanged(tableStates);
                                                int length = counts.length;
                                                operations = new SlotState[length];
                                                int index = 0;
                                                int changed = 0;
                                                // A slot counts as positive when its count is above
                                                // zero; a flag that differs is updated and recorded
                                                // as ON or OFF, and one that agrees is UNCHANGED.
                                                // Example: counts [2, 0] and flags [false, false]
                                                // give [ON, UNCHANGED], and flags become [true,
                                                // false].
                                                while (index < length) {
                                                    if (counts[index] <= 0L) {
                                                        positive = false;
                                                    }
                                                    boolean[] flags = tableStates.flags;
                                                    SlotState operation;
                                                    if (positive != flags[index]) {
                                                        flags[index] = positive;
                                                        operation = positive ? SlotState.ON : SlotState.OFF;
                                                        changed = 1;
                                                    } else {
                                                        operation = SlotState.UNCHANGED;
                                                    }
                                                    operations[index] = operation;
                                                    index++;
                                                    positive = true;
                                                }
                                                // No flag flipped, so null skips the transaction
                                                // exactly like the unchanged case.
                                                if (changed == 0) {
                                                    operations = null;
                                                }
                                            } else {
                                                operations = null;
                                            }
                                        } finally {
                                            stateLock.unlock();
                                        }
                                    } catch (Throwable e) {
                                        failure = e;
                                        lock.unlock();
                                        throw failure;
                                    }
                                    Object synced;
                                    try {
                                        if (operations == null || operations.length == 0) {
                                            break unlock;
                                        }
                                        // The states and lock are saved in first and second before
                                        // the call, because state 2 restores them to clean up
                                        // after the transaction.
                                        TransactionType type = TransactionType.IMMEDIATE;
                                        UpdateTask task = new UpdateTask(operations, tracker, connection, null);
                                        first = tableStates;
                                        second = lock;
                                        label = 2;
                                        synced = connection.withTransaction(type, task, this);
                                    } catch (Throwable e) {
                                        error = e;
                                        break failed;
                                    }
                                    if (synced == suspended) {
                                        return suspended;
                                    }
                                    break finish;
                                }
                                // Clears the active flag and rethrows. The catch also receives
                                // that rethrown error, so the lock is released on this path too.
                                try {
                                    TableStates.setActive(tableStates, false);
                                    throw error;
                                } catch (Throwable e) {
                                    failure = e;
                                    lock.unlock();
                                    throw failure;
                                }
                            }
                        }
                        // Normal end, reached both with no operations and after the transaction:
                        // the flag is cleared, then the lock released.
                        try {
                            TableStates.setActive(tableStates, false);
                        } catch (Throwable e) {
                            failure = e;
                            lock.unlock();
                            throw failure;
                        }
                        lock.unlock();
                        return outer;
                    }
                case 5:
                    {
                        // Kind 5 loads a value from the DbSource and stores it in the captured
                        // box; the box is kept in second across the suspension.
                        SuspendState suspended = SuspendState.SUSPENDED;
                        int state = label;
                        ValueBox box;
                        Object value;
                        if (state != 0) {
                            if (state != 1) {
                                throw new IllegalStateException(StringDecoder.decode(5405254281220070269L));
                            }
                            box = (ValueBox) second;
                            Results.throwOnFailure(result);
                            value = result;
                        } else {
                            Results.throwOnFailure(result);
                            box = (ValueBox) first;
                            DbSource source = (DbSource) captured;
                            second = box;
                            label = 1;
                            value = source.load(this);
                            if (value == suspended) {
                                return suspended;
                            }
                        }
                        box.value = value;
                        return outer;
                    }
                case 6:
                    {
                        // Kind 6 runs the block on the scope passed to invoke and completes the
                        // deferred with the block's value or its failure.
                        SuspendState suspended = SuspendState.SUSPENDED;
                        int state = label;
                        CompletableResult deferred;
                        Object outcome;
                        run: {
                            Throwable error;
                            if (state != 0) {
                                if (state != 1) {
                                    throw new IllegalStateException(StringDecoder.decode(5405265370825628541L));
                                }
                                deferred = (CompletableResult) second;
                                // A failure result delivered on resume is caught and turned into a
                                // failure outcome instead of propagating.
                                try {
                                    Results.throwOnFailure(result);
                                    outcome = result;
                                    break run;
                                } catch (Throwable e) {
                                    error = e;
                                }
                            } else {
                                Results.throwOnFailure(result);
                                ScopeHolder scope = (ScopeHolder) second;
                                deferred = (CompletableResultImpl) first;
                                ContinuationBase block = (ContinuationBase) captured;
                                try {
                                    second = deferred;
                                    label = 1;
                                    // Any exception the block throws at once is also captured as
                                    // error and becomes a failure outcome below.
                                    outcome = ((BinaryFunction) block).invoke(scope, this);
                                    if (outcome == suspended) {
                                        return suspended;
                                    }
                                    break run;
                                } catch (Throwable e) {
                                    error = e;
                                }
                            }
                            outcome = Results.createFailure(error);
                        }
                        Throwable error = Results.exceptionOrNull(outcome);
                        if (error == null) {
                            // The loop repeats only while tryMakeCompleting answers
                            // COMPLETING_RETRY, re-reading the job state each time; any other
                            // answer ends it.
                            JobBase job = (CompletableResultImpl) deferred;
                            Object completion;
                            do {
                                completion = job.tryMakeCompleting(job.getState(), outcome);
                            } while (completion != JobStates.COMPLETING_ALREADY
                                    && completion != JobStates.COMPLETING_WAITING_CHILDREN
                                    && completion == JobStates.COMPLETING_RETRY);
                        } else {
                            JobBase job = (CompletableResultImpl) deferred;
                            job.getClass();
                            // A failure completes the deferred with a FailedState built from the
                            // error and false.
                            FailedState failedState = new FailedState(error, false);
                            Object completion;
                            do {
                                completion = job.tryMakeCompleting(job.getState(), failedState);
                            } while (completion != JobStates.COMPLETING_ALREADY
                                    && completion != JobStates.COMPLETING_WAITING_CHILDREN
                                    && completion == JobStates.COMPLETING_RETRY);
                        }
                        return outer;
                    }
                case 7:
                    {
                        // Kind 7 runs the runner with a request carrying 1 and the holder.
                        // Afterwards, if the holder's value is not ThreadContext.NULL, it runs the
                        // pending call and then restores the thread context.
                        ThreadLocalHolder holder = (ThreadLocalHolder) captured;
                        PendingCall call = holder.callback;
                        SuspendState suspended = SuspendState.SUSPENDED;
                        int state = label;
                        Throwable error;
                        ScopeHolder scope;
                        failed: {
                            if (state != 0) {
                                if (state != 1) {
                                    throw new IllegalStateException(StringDecoder.decode(5406253118814428029L));
                                }
                                scope = (ScopeHolder) second;
                                try {
                                    Results.throwOnFailure(result);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                            } else {
                                Results.throwOnFailure(result);
                                scope = (ScopeHolder) second;
                                try {
                                    CoroutineRunner runner = (CoroutineRunner) first;
                                    // Scope is saved in second before the call, because the error
                                    // handling below needs it to reach the coroutine context.
                                    RunnerRequest request = new RunnerRequest(1, holder);
                                    second = scope;
                                    label = 1;
                                    if (runner.run(request, this) == suspended) {
                                        return suspended;
                                    }
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            try {
                                // When the holder holds ThreadContext.NULL the body ends without
                                // running the call; otherwise restore runs even if the call
                                // throws.
                                if ((ThreadLocalState) holder.get() == ThreadContext.NULL) {
                                    return outer;
                                }
                                try {
                                    call.run();
                                } finally {
                                    ThreadContext.restore(holder);
                                }
                                return outer;
                            } catch (Throwable e) {
                                error = e;
                            }
                        }
                        // Cancellation still runs the pending call if the holder is set. Other
                        // errors skip the call: they are offered to holder.handle first and
                        // reported only when it returns false.
                        boolean cancelled = error instanceof CancellationException;
                        if (!cancelled) {
                            if (!holder.handle(error)) {
                                ExecutionContext context = scope.getCoroutineContext();
                                if (!cancelled) {
                                    try {
                                        ExceptionReporter.report(error);
                                    } catch (Throwable e) {
                                        // If reporting itself throws, that exception is attached
                                        // to the original, and the original goes to the coroutine
                                        // exception handler of the scope's context.
                                        FlowLauncher.addSuppressed(error, e);
                                        FlowLauncher.handleCoroutineException(context, error);
                                    }
                                }
                            }
                        } else if ((ThreadLocalState) holder.get() != ThreadContext.NULL) {
                            try {
                                call.run();
                            } finally {
                                ThreadContext.restore(holder);
                            }
                        }
                        return outer;
                    }
                case 8:
                    {
                        // Kind 8 runs a LoaderRequest for the captured loader and request in a
                        // DEFERRED transaction on the connection held in second, and returns
                        // whatever withTransaction returns: its result or SUSPENDED.
                        Object outcome = SuspendState.SUSPENDED;
                        int state = label;
                        if (state != 0) {
                            if (state != 1) {
                                throw new IllegalStateException(StringDecoder.decode(5405314410762214269L));
                            }
                            Results.throwOnFailure(result);
                            outcome = result;
                        } else {
                            Results.throwOnFailure(result);
                            PooledConnection connection = (PooledConnection) second;
                            TransactionType type = TransactionType.DEFERRED;
                            LoaderRequest cb = new LoaderRequest((ResourceLoader) first,
                                    (LoadRequest) captured, null, 0);
                            label = 1;
                            Object value = connection.withTransaction(type, cb, this);
                            if (value != outcome) {
                                outcome = value;
                            }
                        }
                        return outcome;
                    }
                case 9:
                    {
                        Object outcome = SuspendState.SUSPENDED;
                        int state = label;
                        if (state != 0) {
                            if (state != 1) {
                                throw new IllegalStateException(StringDecoder.decode(5405318542520753021L));
                            }
                            Results.throwOnFailure(result);
                            outcome = result;
                        } else {
                            Results.throwOnFailure(result);
                            // Kind 9 expects the connection that create stored in second from the
                            // invoke argument; the prepared statement is bound with the captured
                            // arguments.
                            StatementRunner runner = (PooledConnection) second;
                            String sql = (String) first;
                            QueryArgs args = (QueryArgs) captured;
                            StatementBinding binding = new StatementBinding(args, 1);
                            label = 1;
                            Object value = runner.usePrepared(sql, binding, this);
                            if (value != outcome) {
                                outcome = value;
                            }
                        }
                        return outcome;
                    }
                case 10:
                    {
                        Object outcome = SuspendState.SUSPENDED;
                        int state = label;
                        if (state != 0) {
                            if (state != 1) {
                                throw new IllegalStateException(StringDecoder.decode(5405318611240229757L));
                            }
                            Results.throwOnFailure(result);
                            outcome = result;
                        } else {
                            Results.throwOnFailure(result);
                            ConnectionSource source = (ConnectionSource) second;
                            // The nested kind 9 body has no continuation and serves as the block:
                            // when invoked, its create copies the SQL and arguments and stores the
                            // passed value in second, which kind 9 reads as its connection.
                            CoroutineBody instance = new CoroutineBody((String) first, (QueryArgs) captured,
                                    null, 9);
                            label = 1;
                            Object value = source.useConnection(true, instance, this);
                            if (value != outcome) {
                                outcome = value;
                            }
                        }
                        return outcome;
                    }
                default:
                    {
                        // Default body: switches to the context in second and runs an
                        // EmitTransformer built from the connection source in first and the
                        // captured block, returning its result or SUSPENDED.
                        Object outcome = SuspendState.SUSPENDED;
                        int state = label;
                        if (state != 0) {
                            if (state != 1) {
                                throw new IllegalStateException(StringDecoder.decode(5405289560081439613L));
                            }
                            Results.throwOnFailure(result);
                            outcome = result;
                        } else {
                            Results.throwOnFailure(result);
                            ExecutionContext context = (ExecutionContext) second;
                            EmitTransformer cb = new EmitTransformer((ConnectionSource) first,
                                    (BlockFunction) captured, null, 9);
                            label = 1;
                            Object value = FlowLauncher.withContext(context, cb, this);
                            if (value != outcome) {
                                outcome = value;
                            }
                        }
                        return outcome;
                    }
            }
        } catch (Throwable undeclared) {
            // Every throwable leaves the method unchanged, and checked ones are not wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original object is thrown as it is; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
