/*
 * Runs as a two-argument suspendable lambda for ResourceLoader, in one of two modes fixed at
 * construction. Mode 0 is launched once when the loader is built and collects the dispatcher's
 * change stream for the loader's table names into a ChangeCollector. Mode 1 is awaited by loadAt
 * after each page query; it asks the dispatcher's tracker to refresh those tables and reloads the
 * page loader when the refresh reports true.
 */
package app.loader;

import functions.BinaryFunction;

import continuations.ContinuationBase;

import coroutines.Continuation;

import flows.ChangeCollector;
import flows.ChangeStream;

import intrinsics.SuspendState;

import java.util.Arrays;

import scope.ScopeHolder;

import media.Dispatcher;

import results.Results;

import strings.Strings;

import units.UnitValue;

public final class LoadContinuation extends ContinuationBase implements BinaryFunction {

    /**
     * 0 before the suspending call and 1 after it; any other value makes invokeSuspend throw.
     */
    public int label;

    /**
     * 0 selects change collection, and any other value acts as 1, the refresh mode.
     */
    public final int mode;

    public final ResourceLoader resourceLoader;

    public LoadContinuation(ResourceLoader resourceLoader, Continuation continuation, int mode) {
        this.mode = mode;
        this.resourceLoader = resourceLoader;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (mode) {
            case 0:
                return new LoadContinuation(resourceLoader, continuation, 0);
            default:
                return new LoadContinuation(resourceLoader, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int current = mode;
        ScopeHolder launchScope = (ScopeHolder) scope;
        Continuation continuation = (Continuation) completion;
        switch (current) {
            case 0:
                return ((LoadContinuation) create(continuation, launchScope))
                        .invokeSuspend(UnitValue.UNIT);
            default:
                return ((LoadContinuation) create(continuation, launchScope))
                        .invokeSuspend(UnitValue.UNIT);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0:
                {
                    // Collect table changes for the loader's names
                    Object marker = SuspendState.SUSPENDED;
                    int state = label;
                    if (state != 0) {
                        if (state != 1) {
                            throw new IllegalStateException(Strings.get(5405313998445353853L));
                        }
                        Results.checkOnFailure(result);
                    } else {
                        Results.checkOnFailure(result);
                        ResourceLoader owner = resourceLoader;
                        Dispatcher dispatcher = owner.state.resolve();
                        String[] names = owner.names;
                        // The names are copied so the stream gets its own array rather than the
                        // loader's field.
                        ChangeStream stream = dispatcher.wrap(Arrays.copyOf(names,
                                names.length), false);
                        ChangeCollector collector = new ChangeCollector(2, owner);
                        // Set before collect so that, if collect suspends, the resumption enters
                        // the state 1 branch and only checks for failure.
                        label = 1;
                        if (stream.collect(collector, this) == marker) {
                            return marker;
                        }
                    }
                    marker = UnitValue.UNIT;
                    return marker;
                }
            default:
                {
                    // Refresh the tables and reload when something changed
                    Object marker = SuspendState.SUSPENDED;
                    int state = label;
                    ResourceLoader owner = resourceLoader;
                    if (state != 0) {
                        if (state != 1) {
                            throw new IllegalStateException(Strings.get(5405314823079074685L));
                        }
                        Results.checkOnFailure(result);
                    } else {
                        Results.checkOnFailure(result);
                        Dispatcher dispatcher = owner.state.resolve();
                        String[] names = owner.names;
                        String[] copy = Arrays.copyOf(names, names.length);
                        label = 1;
                        // Label 1 is set first so a suspended refresh resumes into the branch that
                        // rechecks the result before it is read.
                        result = dispatcher.tracker.refresh(copy, dispatcher.beforeRefresh,
                                dispatcher.afterRefresh, this);
                        if (result == marker) {
                            return marker;
                        }
                    }
                    // On both the direct and the resumed path, result holds the refresh outcome,
                    // which must be a Boolean; true triggers a reload.
                    if ((Boolean) result) {
                        owner.loader.reload();
                    }
                    marker = UnitValue.UNIT;
                    return marker;
                }
        }
    }
}
