package app;

/**
 * Single-step continuation whose body dispatches CLEAR_CACHE with PENDING to the controller's
 * dispatcher.
 */
public final class ClearCacheAction extends jobs.ContinuationBase implements functions.BinaryFunction {
    public final RefreshController controller;

    public ClearCacheAction(RefreshController refreshController,
            tasks.Continuation continuation) {
        super(2, continuation);
        this.controller = refreshController;
    }

                        @Override
                        public final tasks.Continuation create(tasks.Continuation cont,
                                                                 Object arg) {
                            // Each call builds a new instance bound to the same controller, so
                            // invocations share no state.
                            return new ClearCacheAction(this.controller, cont);
                        }

                        /**
                         * arg is the continuation. The body runs at once and unit is returned
                         * whether or not it suspends.
                         */
                        @Override
                        public final Object invoke(Object controller, Object arg) {
                            tasks.Continuation cont = (tasks.Continuation) arg;
                            runtime.ScopeHolder dispatcher = (runtime.ScopeHolder) controller;
                            ClearCacheAction action = (ClearCacheAction) create(cont, dispatcher);
                            lang.UnitValue unit = lang.UnitValue.INSTANCE;
                            action.invokeSuspend(unit);
                            return unit;
                        }

                        @Override
                        public final Object invokeSuspend(Object obj) {

                            suspension.SuspendState suspendState = suspension.SuspendState.SUSPENDED;
                            results.Utils.record(obj);
                            this.controller.dispatcher.dispatch(Key.CLEAR_CACHE, State.PENDING);
                            return lang.UnitValue.INSTANCE;
                        }
                    }
