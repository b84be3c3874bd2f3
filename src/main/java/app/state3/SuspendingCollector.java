package app.state3;

import base.UnitValue;

import app.media.ConflatedState;

import flow.BinaryFunction;
import flow.ValueCollector;

import scope.ScopeHolder;

import suspension.SuspendState;

import continuations.ContinuationBase;

import async.SuspendContinuation;

import strings.StringDecoder;

import util.ResultUtils;

public final class SuspendingCollector extends ContinuationBase implements BinaryFunction {
   public int label;
   public final ValueCollector collector;
   public final boolean shared;
   public final ConflatedState state;

   public SuspendingCollector(SuspendContinuation completion, ConflatedState state, boolean shared, ValueCollector collector) {
      super(2, completion);
      this.state = state;
      this.shared = shared;
      this.collector = collector;
   }

   @Override
   public final SuspendContinuation create(SuspendContinuation completion, Object value) {
      return new SuspendingCollector(completion, this.state, this.shared, this.collector);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ScopeHolder holder = (ScopeHolder)scope;
      return ((SuspendingCollector)this.create((SuspendContinuation)completion, holder)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = SuspendState.SUSPENDED;
      Object outcome = null;
      switch (this.label) {
         case 0:
            ResultUtils.throwOnFailure(result);
            ValueCollector valueCollector = this.collector;
            boolean isShared = this.shared;
            ConflatedState conflatedState = this.state;
            CollectBlock block = new CollectBlock(isShared, conflatedState, null, valueCollector, 1);
            this.label = 1;
            outcome = conflatedState.collect(isShared, block, this);
            if (outcome == suspended) {
               return suspended;
            }

            return outcome;
         case 1:
            ResultUtils.throwOnFailure(result);
            outcome = result;
            return outcome;
         default:
            throw new IllegalStateException(StringDecoder.decode(5405290865751497597L));
      }
   }
}
