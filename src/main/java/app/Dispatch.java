/*
 * Runs one of two suspendable tasks as a continuation: routing a Result to an Owner by its
 * concrete type, or calling each live weakly held listener of a ListenerRegistry with a key and an
 * Event. Each constructor fixes kind and fills the shared source, key and target fields. create
 * copies that setup onto a new continuation. invoke does the same and then runs invokeSuspend with
 * the unit value at once, so the body finishes before invoke returns unit.
 */
package app;

import continuations.ContinuationBase;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import units.UnitValue;
import util.Assertions;
import coroutines.Continuation;
import intrinsics.SuspendState;
import functions.BinaryFunction;
import results.Results;
import scope.ScopeHolder;

public final class Dispatch extends ContinuationBase
  implements BinaryFunction
{
  // 0: hands a Result to an Owner, 1: notifies the registry's listeners of an Event
  public final int kind;
  /**
   * Holds the Result when kind is 0 and the ListenerRegistry when kind is 1; target holds the
   * matching Owner or Event.
   */
  public final Object source;
  public final Key key;
  public final Object target;
  
  public Dispatch(ListenerRegistry registry, Key key, Event event, Continuation continuation)
  {
    super(2, continuation);
    this.kind = 1;
    this.source = registry;
    this.key = key;
    this.target = event;
  }
  
  @Override
  public final Continuation create(Continuation continuation, Object scope)
  {
    // The scope argument is not used; the copy carries kind, source, key and target over to the
    // given continuation.
    switch (kind)
    {
    case 0:
      return new Dispatch((Result)source, (Owner)target, key, continuation);
    default:
      {
        ListenerRegistry registry = (ListenerRegistry)source;
        Event event = (Event)target;
        return new Dispatch(registry, key, event, continuation);
      }
    }
  }
  
  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ScopeHolder scopeHolder = (ScopeHolder)scope;
    Continuation completion = (Continuation)continuation;
    switch (kind)
    {
    case 0:
      {
        Dispatch continuation2 = (Dispatch)create(completion, scopeHolder);
        UnitValue unit = UnitValue.UNIT;
        continuation2.invokeSuspend(unit);
        return unit;
      }
    default:
      {
        Dispatch continuation2 = (Dispatch)create(completion, scopeHolder);
        UnitValue unit = UnitValue.UNIT;
        continuation2.invokeSuspend(unit);
        return unit;
      }
    }
  }
  
  @Override
  public final Object invokeSuspend(Object result)
  {
    switch (kind)
    {
    case 0:
      {
        Owner owner = (Owner)target;
        AtomicBoolean finished = owner.finished;
        SuspendState suspendState = SuspendState.SUSPENDED;
        Results.throwOnFailure(result);
        Result outcome = (Result)source;
        if (outcome instanceof SuccessResult)
        {
          owner.deliver(key, (SuccessResult)outcome);
        }
        else if (outcome instanceof FailureResult)
        {
          Exception exception = ((FailureResult)outcome).exception;
          // Failures are dropped once a CompletedResult has marked the owner finished.
          if (!finished.get())
          {
            ErrorState error = new ErrorState(exception);
            owner.errors.publish(key, error);
          }
        }
        else if (outcome instanceof CompletedResult)
        {
          // Completion is signalled before finished is set; a Result of any other subtype falls
          // through with no effect.
          owner.completion.signal();
          finished.set(true);
        }
        return UnitValue.UNIT;
      }
    default:
      {
        SuspendState suspendState = SuspendState.SUSPENDED;
        Results.throwOnFailure(result);
        ListenerRegistry registry = (ListenerRegistry)source;
        Assertions.check(registry.listeners, ReferenceCheck.STATE_3);
        ArrayList list = registry.listeners;
        Event event = (Event)target;
        // The size is read once, so entries appended while listeners run are not visited in this
        // pass.
        int size = list.size();
        int index = 0;
        while (index < size)
        {
          Object entry = list.get(index);
          index++;
          // Entries are weak references; a cleared one yields null and is skipped but stays in the
          // list.
          BinaryFunction listener = (BinaryFunction)((WeakReference)entry).get();
          if (listener != null)
          {
            listener.invoke(key, event);
          }
        }
        return UnitValue.UNIT;
      }
    }
  }
  
  public Dispatch(Result holder, Owner owner, Key key, Continuation continuation)
  {
    super(2, continuation);
    this.kind = 0;
    this.source = holder;
    this.target = owner;
    this.key = key;
  }
}
