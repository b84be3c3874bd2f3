/*
 * Loads pages for a set of table names through a LeafPageLoader and keeps them in step with
 * changes to those tables. Construction launches a change-collecting LoadContinuation and
 * registers a cancel callback on the loader's lifecycle. While index still holds -1, load runs the
 * initial LoadTask; otherwise it delegates to loadAt. loadAt queries the page, awaits a table
 * refresh and returns INVALID once the lifecycle is marked invalid. Both methods are resumable
 * state machines whose frames are RetryContinuation and FetchContinuation.
 */
package app.loader;

import app.LoadError;
import app.LoadFailure;
import app.LoadRequest;
import app.LoadResult;

import components.AppComponent;

import continuations.ContinuationImpl;

import app.db.LeafPageLoader;

import coroutines.ExecutionContext;

import checks.Preconditions;

import intrinsics.SuspendState;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jobs.Scope;

import app.media.ConflatedState;
import app.media.FlowLauncher;
import media.Page;

import results.Results;

import sql.CursorColumns;

import strings.Strings;

public final class ResourceLoader {

    /**
     * Shared result that loadAt returns whenever the loader's lifecycle is invalid.
     */
    public static final LoadError INVALID;

    public final String[] names;

    public final LeafPageLoader loader;

    public final LoadStep step;

    public final ConflatedState state;

    public final Page page;

    /**
     * Starts at -1, which means no count exists yet and the initial load must run; any other value
     * is passed to loadAt as the count.
     */
    public final AtomicInteger index;

    /**
     * Flipped to true after the initial LoadTask path yields a LoadResult, either directly or on
     * resumption.
     */
    public final AtomicBoolean done;

    public final Scope scope;

    static {
        Strings.get(5405316171698805629L);
        INVALID = new LoadError();
    }

    public ResourceLoader(String[] names, LeafPageLoader loader, LoadStep step) {
        Strings.get(5405314891798551421L);
        Strings.get(5405315136611687293L);
        Strings.get(5405315080777112445L);
        this.names = names;
        this.loader = loader;
        this.step = step;
        state = loader.state;
        page = loader.page;
        index = new AtomicInteger(-1);
        done = new AtomicBoolean(false);
        // Starts change collection in mode 0 as soon as the loader exists, independent of any load
        // call.
        scope = FlowLauncher.launch(state.component(), null, new LoadContinuation(this, null, 0), 3);
        androidx.activity.CancelCallback cancelCallback = new androidx.activity.CancelCallback(3, this);
        Strings.get(5405404944377846653L);
        loader.lifecycle.addObserver(cancelCallback);
    }

    public final Object load(LoadRequest request, ContinuationImpl continuation) {
        RetryContinuation frame;
        // Reuse the caller's frame when this call is a resumption
        resume: {
            // A RetryContinuation with the sign bit set comes from its invokeSuspend; clearing the
            // bit restores the real label and reuses the frame.
            if (continuation instanceof RetryContinuation) {
                frame = (RetryContinuation) continuation;
                int label = frame.label;
                if ((label & Integer.MIN_VALUE) != 0) {
                    frame.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            frame = new RetryContinuation(this, continuation);
        }
        Object result = frame.result;
        SuspendState suspended = SuspendState.SUSPENDED;
        int label = frame.label;
        Exception error;
        failed: {
            loaded: {
                if (label == 0) {
                    Results.checkOnFailure(result);
                    int count = index.get();
                    try {
                        // No count yet: run the initial load on the component's context
                        if (count == -1) {
                            // Each label is set before its suspending call so that a resumption
                            // continues in the matching branch: 1 for the initial LoadTask, 2 for
                            // loadAt.
                            frame.label = 1;
                            result = FlowLauncher.await(((AppComponent) state.component()).context,
                                    new LoadTask(this, request, null, 1), frame);
                            if (result != suspended) {
                                break loaded;
                            }
                            return suspended;
                        }
                        frame.label = 2;
                        result = loadAt(request, count, frame);
                        if (result == suspended) {
                            return suspended;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                } else {
                    if (label == 1) {
                        try {
                            Results.checkOnFailure(result);
                            break loaded;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    }
                    // Any label other than 0, 1 or 2 throws, and this happens outside the failure
                    // handling.
                    if (label != 2) {
                        throw new IllegalStateException(Strings.get(5405315029237504893L));
                    }
                    try {
                        Results.checkOnFailure(result);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                }
                // Results from the loadAt path are returned as they are, without touching done.
                try {
                    return (LoadResult) result;
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
            }
            try {
                LoadResult loadResult = (LoadResult) result;
                done.compareAndSet(false, true);
                return loadResult;
            } catch (Exception e) {
                error = e;
            }
        }
        // Exceptions from any step, including a failed resumption or a bad cast, are returned as a
        // LoadFailure value instead of being thrown.
        return new LoadFailure(error);
    }

    public final Object loadAt(LoadRequest request, int count, ContinuationImpl continuation) {
        FetchContinuation frame;
        resume: {
            if (continuation instanceof FetchContinuation) {
                frame = (FetchContinuation) continuation;
                int label = frame.label;
                if ((label & Integer.MIN_VALUE) != 0) {
                    frame.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            frame = new FetchContinuation(this, continuation);
        }
        Object result = frame.result;
        SuspendState suspended = SuspendState.SUSPENDED;
        int label = frame.label;
        LoadResult loadResult;
        fetched: {
            // Label 2 means the refresh suspended; the page result is read back from frame.value,
            // because result then holds the refresh outcome.
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        throw new IllegalStateException(Strings.get(5405316102979328893L));
                    }
                    loadResult = frame.value;
                    Results.checkOnFailure(result);
                    break fetched;
                }
                Results.checkOnFailure(result);
            } else {
                Results.checkOnFailure(result);
                frame.label = 1;
                // Queries the page at the given count and passes step as the per-page query
                // function.
                result = CursorColumns.queryPage(request, page, count, step, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            loadResult = (LoadResult) result;
            ExecutionContext context = ((AppComponent) state.component()).context;
            LoadContinuation refresh = new LoadContinuation(this, null, 1);
            // Kept in the frame so it survives a suspended refresh; the label 2 branch reads it
            // back.
            frame.value = loadResult;
            frame.label = 2;
            if (FlowLauncher.await(context, refresh, frame) == suspended) {
                return suspended;
            }
        }
        // Checked after the refresh on both the direct and the resumed path, so an invalid
        // lifecycle replaces even a successful result with INVALID.
        if (loader.lifecycle.invalid) {
            String message = Strings.get(5405315372834888573L);
            LoadError invalid = INVALID;
            Preconditions.checkNotNull(invalid, message);
            return invalid;
        }
        return loadResult;
    }
}
