/*
 * Runs one collection of a ConflatedState as a resumable two-step state machine. It passes the
 * shared flag and a CollectBlock that wraps the target collector. invoke makes a fresh copy
 * through create and starts it with a unit result. invokeSuspend then either finishes at once or
 * returns the suspended marker and is later resumed at label 1 with the collect result.
 */
package app.state3;

import units.UnitValue;

import app.media.ConflatedState;

import functions.BinaryFunction;
import flow.ValueCollector;

import scope.ScopeHolder;

import intrinsics.SuspendState;

import continuations.ContinuationBase;

import coroutines.Continuation;

import strings.StringDecoder;

import results.Results;

public final class SuspendingCollector extends ContinuationBase implements BinaryFunction {
   public int label;
   public final ValueCollector collector;
   public final boolean shared;
   public final ConflatedState state;

   public SuspendingCollector(Continuation completion, ConflatedState state, boolean shared, ValueCollector collector) {
      super(2, completion);
      this.state = state;
      this.shared = shared;
      this.collector = collector;
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      // The value argument, the scope, is not kept. The new instance reuses the same state, flag
      // and collector.
      return new SuspendingCollector(completion, this.state, this.shared, this.collector);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ScopeHolder holder = (ScopeHolder)scope;
      return ((SuspendingCollector)this.create((Continuation)completion, holder)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = SuspendState.SUSPENDED;
      Object outcome = null;
      switch (this.label) {
         case 0:
            Results.throwOnFailure(result);
            ValueCollector valueCollector = this.collector;
            boolean isShared = this.shared;
            ConflatedState conflatedState = this.state;
            CollectBlock block = new CollectBlock(isShared, conflatedState, null, valueCollector, 1);
            // label is advanced before collect, so a resumption after suspension enters case 1
            // instead of repeating the call.
            this.label = 1;
            outcome = conflatedState.collect(isShared, block, this);
            if (outcome == suspended) {
               return suspended;
            }

            return outcome;
         case 1:
            // On resume, result holds the collect outcome. A failure is rethrown here; otherwise
            // the outcome is returned unchanged.
            Results.throwOnFailure(result);
            outcome = result;
            return outcome;
         default:
            // Any label other than 0 or 1 is a state that invokeSuspend never sets.
            throw new IllegalStateException(StringDecoder.decode(5405290865751497597L));
      }
   }
}
