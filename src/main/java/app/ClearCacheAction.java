/*
 * A coroutine-style action of arity two that records the value it is resumed with, then posts a
 * pending clear-cache state to its controller's dispatcher. invoke builds a fresh instance bound
 * to the same controller and the passed continuation, then runs its body immediately. The body
 * never suspends, so both paths return the unit value.
 */
package app;

public final class ClearCacheAction extends continuations.ContinuationBase implements functions.BinaryFunction {
    public final RefreshController controller;

    public ClearCacheAction(RefreshController refreshController,
            coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = refreshController;
    }

                        @Override
                        public final coroutines.Continuation create(coroutines.Continuation cont,
                                                                 Object arg) {
                            return new ClearCacheAction(this.controller, cont);
                        }

                        @Override
                        public final Object invoke(Object receiver, Object arg) {
                            coroutines.Continuation cont = (coroutines.Continuation) arg;
                            scope.ScopeHolder holder = (scope.ScopeHolder) receiver;
                            // create ignores the holder argument, so the new instance shares only
                            // the controller.
                            ClearCacheAction action = (ClearCacheAction) create(cont, holder);
                            units.UnitValue unit = units.UnitValue.INSTANCE;
                            action.invokeSuspend(unit);
                            return unit;
                        }

                        @Override
                        public final Object invokeSuspend(Object result) {

                            results.Results.record(result);
                            // Runs after recording, so the result is recorded even if dispatch
                            // throws.
                            this.controller.dispatcher.dispatch(Key.CLEAR_CACHE, State.PENDING);
                            return units.UnitValue.INSTANCE;
                        }
                    }
