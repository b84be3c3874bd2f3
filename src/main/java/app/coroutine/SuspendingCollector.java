/*
 * Runs one of ten small suspendable bodies through a single continuation class: caseIndex, fixed
 * at construction, selects the body, and label records whether that body is starting (0) or
 * resuming after a suspension (1). invoke makes a fresh instance through create and then runs
 * invokeSuspend on it with the unit value. create copies captured, and for most cases receiver,
 * from this prototype onto the new instance, storing the call's value as receiver where a case
 * takes one. Each body sets label to 1, calls one collaborator with this as its continuation, and
 * returns the SUSPENDED marker when that callee suspends, so a later resume re-enters at label 1.
 */
package app.coroutine;

import app.media.KeyHolder;
import app.media.ConflatedState;
import app.media.FlowLauncher;
import app.media.SuspendableFlow;

import app.db2.FlowSource;
import app.db2.FlowEmitter;

import app.state3.ContinuationImpl;
import app.coroutines.SuspendAction;
import app.coroutines.SuspendFunction;

import units.UnitValue;
import app.flow.FlowState;
import coroutines.Continuation;
import intrinsics.SuspendState;
import continuations.ContinuationBase;
import strings.StringDecoder;
import functions.BinaryFunction;
import app.function.ResultHolder;
import app.function.FlowCollector;
import runtime.ValueBox;
import results.Results;

import java.util.Iterator;
import java.util.Set;

import scope.ScopeHolder;

/**
 * Suspend lambda shared by several call sites; {@code caseIndex} selects which body runs
 * and {@code label} tracks whether the body is starting or resuming.
 */
public final class SuspendingCollector extends ContinuationBase implements BinaryFunction {

    /**
     * Selects the body in both create and invokeSuspend; 0 through 8 have their own cases, and any
     * other value runs the default body, which create rebuilds with index 9.
     */
    public final int caseIndex;

    /**
     * Set once at construction and handed to every copy made by create; its type depends on
     * caseIndex, for example a FlowTask for 0 and 1 and a CollectorState for 2.
     */
    public final Object captured;
    /**
     * Not final because create assigns it after construction for cases 0, 1, 3 and 4, where it
     * holds the value passed to invoke; in cases 2 and 5 through 9 it is copied from the prototype
     * instead.
     */
    public Object receiver;

    /**
     * Resume point: 0 means the body has not yet made its call, 1 means it did and is being
     * resumed; any other value makes invokeSuspend throw IllegalStateException.
     */
    public int label;

    /**
     * Passes 2 and the parent continuation to the base constructor; receiver and captured are
     * stored as given, with no casts or checks.
     */
    public SuspendingCollector(Object receiver, Object captured, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        SuspendingCollector entry0 = null;
        switch (caseIndex){
            case 0: {
                entry0 = new SuspendingCollector((FlowTask) this.captured, continuation, 0);
                entry0.receiver = value;
                break;
            }
            case 1: {
                entry0 = new SuspendingCollector((FlowTask) this.captured, continuation, 1);
                entry0.receiver = value;
                break;
            }

            // Cases 2, 5, 6, 7, 8 and the default take no call argument: both fields come from the
            // prototype and value is dropped.
            case 2:{
                entry0 = new SuspendingCollector((SuspendFunction) this.receiver, (CollectorState) this.captured, continuation, 2);
                break;
            }

            case 3:{
                entry0 = new SuspendingCollector((SuspendAction) this.captured, continuation, 3);
                entry0.receiver = value;
                break;
            }

            case 4: {
                entry0 =  new SuspendingCollector((FlowCollector) this.captured, continuation, 4);
                entry0.receiver = value;
                break;
            }
            case 5: {
                entry0 =  new SuspendingCollector((SuspendableFlow) this.receiver, (ResultHolder) this.captured, continuation, 5);
                break;
            }
            case 6:{
                entry0 =  new SuspendingCollector((BinaryFunction) this.receiver, (FlowEmitter) this.captured, continuation, 6);
                break;
            }

            case 7 : {
                entry0 =  new SuspendingCollector((BinaryFunction) this.receiver, (ValueBox) this.captured, continuation, 7);
               break;
            }
            case 8: {
                // Uses the three-argument constructor, which sets caseIndex to 8 itself.
                entry0 =  new SuspendingCollector((BinaryFunction) (ContinuationBase) this.receiver, (FlowSource) this.captured, continuation);
                break;
            }
            default: {
                // Any index outside 0 to 8 is rebuilt as 9, which still lands in the default body
                // of invokeSuspend.
                entry0 =  new SuspendingCollector((ConflatedState) this.receiver, (FlowCollector) this.captured, continuation, 9);
                break;
            }


        }


        return entry0;
    }


    @Override
    public final Object invoke(Object value,  Object continuation) {
        // Each call starts a new instance at label 0 with the unit value as its initial result;
        // the return is either the body's result or SUSPENDED.
        return ((SuspendingCollector) this.create((Continuation) continuation, value)).invokeSuspend(UnitValue.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is the result handed in on start or on resume; in every body each label-0 and
        // label-1 path passes it to Results.check before doing anything else.
        switch (caseIndex){
            case 0:
            {
                // Callees return this marker when they suspend; comparing against it decides
                // whether to return early and wait for a resume.
                SuspendState entry = SuspendState.SUSPENDED;
                    switch (this.label) {
                        case 0:
                            Results.check(obj);
                            FlowState scope = (FlowState) this.receiver;
                            FlowTask state = (FlowTask) this.captured;
                                // label is set before the call so that if the callee suspends and
                                // later resumes this continuation, invokeSuspend goes to case 1
                                // instead of running the body again.
                                this.label = 1;
                                // kind 0 runs the single SuspendFunction held in source against a
                                // CollectorState over the scope; any other kind treats source as
                                // an Iterable of SuspendFunctions.
                                switch (state.kind) {
                                    case 0: {
                                        CollectorState collectorState = new CollectorState(scope);
                                       SuspendFunction flowBlock = (SuspendFunction) state.source;
                                     obj = flowBlock.invoke(collectorState, this);
                                        // A result that is not SUSPENDED is replaced by the unit
                                        // value, so the function's own return value is dropped.
                                        if (obj != entry) {
                                            obj = UnitValue.VALUE;
                                        }
                                        break;
                                    }

                                    default: {
                                        CollectorState collectorState = new CollectorState(scope);
                                        Iterable flows = (Iterable) state.source;
                                        Iterator iterator = flows.iterator();
                                        // one launched child per source function
                                        while (iterator.hasNext()) {
                                           SuspendFunction flow = (SuspendFunction) iterator.next();
                                            // Each child is a case-2 instance with a null parent
                                            // continuation, launched in scope with null and 3 as
                                            // the other arguments, and all children share one
                                            // CollectorState; launch's result is not checked, so
                                            // obj becomes the unit value right after the loop.
                                            FlowLauncher.launch(scope, null, new SuspendingCollector(flow, collectorState, null, 2), 3);
                                        }
                                        obj = UnitValue.VALUE;
                                        break;
                                    }
                            }

                        if (obj == entry) {
                            return entry;
                        }
                            break;
                        // Resumed after the single function suspended; only the result check is
                        // left before returning the unit value.
                        case 1:
                            Results.check(obj);
                            break;
                        default:
                            throw new IllegalStateException(StringDecoder.decode(5406192469581241213L));
                    }

                    return UnitValue.VALUE;
            }

            case 1: {
                SuspendState entry = SuspendState.SUSPENDED;
                switch (this.label) {
                    case 0:
                        Results.check(obj);
                        SuspendAction action = (SuspendAction) this.receiver;
                        FlowTask state = (FlowTask) this.captured;
                        this.label = 1;
                        // Same start-or-resume pattern as case 0 but without a CollectorState: the
                        // source function receives the SuspendAction passed to invoke, and any
                        // result other than SUSPENDED yields the unit value.
                        obj = ((SuspendFunction) state.source).invoke(action, this);

                        return obj == entry ? entry : UnitValue.VALUE;

                    case 1:
                        Results.check(obj);
                        return UnitValue.VALUE;

                    default:
                        throw new IllegalStateException(StringDecoder.decode(5406193272740125565L));
                }

            }

            // Body run by the children launched in case 0: calls one function against the shared
            // CollectorState and finishes with the unit value.
            case 2: {
              SuspendState entry = SuspendState.SUSPENDED;
                switch (this.label) {
                    case 0:
                        Results.check(obj);
                       SuspendFunction function = (SuspendFunction) this.receiver;
                       CollectorState collectorState = (CollectorState) this.captured;
                        this.label = 1;
                        obj = function.invoke(collectorState, this);
                        if (obj == entry) {
                            return entry;
                        }
                        break;
                    case 1:
                        Results.check(obj);
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(5406194350776916861L));
                }
                obj = UnitValue.VALUE;
                return obj;
            }
            case 3: {
                SuspendState entry = SuspendState.SUSPENDED;
                switch (this.label) {
                    case 0:
                        Results.check(obj);
                        Object value = this.receiver;
                        final SuspendAction block = (SuspendAction) this.captured;
                        this.label = 1;
                        // The block's own result is used only for the SUSPENDED comparison; a
                        // normal finish returns the unit value.
                        if (block.invoke(value, this) == entry) {
                            return entry;
                        }
                        break;
                    case 1:
                        Results.check(obj);
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(5406203211294448509L));
                }
                obj = UnitValue.VALUE;
                return obj;
            }


            case 4:{
                SuspendState entry = SuspendState.SUSPENDED;
                switch (this.label) {
                    case 0:
                        Results.check(obj);
                        ScopeHolder scope1 = (ScopeHolder) this.receiver;
                          // The scope must hold a value under KeyHolder.KEY; when get returns null
                          // the body throws before collecting and label stays 0.
                          if (scope1.getKeys().get(KeyHolder.KEY) == null) {
                            throw new IllegalStateException(StringDecoder.decode(5405229567978249085L));
                        }
                        FlowCollector flowCollector = (FlowCollector) this.captured;
                        this.label = 1;
                        // Unlike cases 0 to 3, the collector's result is returned as is, whether
                        // it is SUSPENDED or a value.
                        obj = flowCollector.collect(this);
                        if (obj == entry) {
                            obj = entry;
                        }
                        break;
                    case 1:
                        Results.check(obj);
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(5405230074784390013L));
                }
                // On resume this returns the resumed obj itself rather than the unit value.
                return obj;
            }

            case 5 : {
                // The holder is released when collect or Results.check throws at label 0 or 1 and
                // once on normal completion; a SUSPENDED return skips release, leaving it to the
                // resume at label 1.
                ResultHolder holder = (ResultHolder) this.captured;
                SuspendState entry = SuspendState.SUSPENDED;
                switch (this.label) {
                    case 0:
                        Results.check(obj);
                        try {
                            SuspendableFlow suspendableFlow = (SuspendableFlow) this.receiver;
                            this.label = 1;
                            obj = suspendableFlow.collect(this);
                            if (obj == entry) {
                                return entry;
                            }
                        } catch (Throwable e) {
                            holder.release();
                            throw e;
                        }
                        break;
                    case 1:
                        try {
                            Results.check(obj);
                        } catch (Throwable e) {
                            holder.release();
                            throw e;
                        }
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(5405239691216165757L));
                }

                try {
                    // Casts the collected result to Set; a failing cast also releases the holder
                    // before rethrowing.
                    Set result = (Set) obj;
                } catch (Throwable e) {
                    holder.release();
                    throw e;
                }

                // Normal completion releases the holder once and returns the unit value, not the
                // set.
                holder.release();
                return UnitValue.VALUE;
            }

            case 6: {
                SuspendState entry = SuspendState.SUSPENDED;
                switch (this.label) {
                    case 0:
                        Results.check(obj);
                        BinaryFunction function = (BinaryFunction) this.receiver;
                        FlowEmitter flowEmitter = (FlowEmitter) this.captured;
                        this.label = 1;
                        // Runs the receiver function with the emitter as its argument and returns
                        // whatever it returns.
                        obj = function.invoke(flowEmitter, this);
                        if (obj == entry) {
                            obj = entry;
                        }
                        break;
                    case 1:
                        Results.check(obj);
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(5405248998410296189L));
                }
                return obj;
            }


            case 7: {
                SuspendState entry = SuspendState.SUSPENDED;
                switch (this.label) {
                    case 0:
                        Results.check(obj);
                        BinaryFunction function = (BinaryFunction) this.receiver;
                        // Reads the box's value when the body starts, not when create copied the
                        // box.
                        Object value = ((ValueBox) this.captured).value;
                        this.label = 1;
                        obj = function.invoke(value, this);
                        if (obj == entry) {
                            obj = entry;
                        }
                        break;
                    case 1:
                        Results.check(obj);
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(5405249067129772925L));
                }
                return obj;
            }


            case 8: {
                SuspendState entry = SuspendState.SUSPENDED;
                switch(this.label) {
                    case 0:
                        Results.check(obj);
                        ContinuationBase body = (ContinuationBase) this.receiver;
                        FlowSource flowSource = (FlowSource) this.captured;
                        this.label = 1;
                        // receiver was stored as a ContinuationBase by the three-argument
                        // constructor and is cast back to BinaryFunction to be called with the
                        // flow source.
                        obj = ((BinaryFunction) body).invoke(flowSource, this);
                        if (obj == entry) {
                            obj = entry;
                        }
                        break;
                    case 1:
                        Results.check(obj);
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(5405254006342163325L));
                }
                return obj;
            }




                default: {
                    ConflatedState fsm = (ConflatedState) this.receiver;
                    SuspendState entry = SuspendState.SUSPENDED;
                    switch(this.label) {
                        case 0:
                            Results.check(obj);
                            // result starts true and becomes false only when the state is both
                            // ready and holding a value; for example, ready but empty keeps it
                            // true.
                            boolean result = true;
                            if(fsm.isReady() && fsm.hasValue()){
                                result = false;
                            }
                            FlowCollector holder = (FlowCollector) this.captured;
                            // The flag, the state, null, the collector and 0 go into a new
                            // ContinuationImpl, which is handed to process as its second argument.
                            ContinuationImpl transitionCollector = new ContinuationImpl(result, fsm, null, holder, 0);

                            this.label = 1;
                            // process gets false, that continuation and this; its result,
                            // SUSPENDED or a value, becomes the return of invokeSuspend.
                            obj = fsm.process(false, transitionCollector, this);
                            if (obj == entry) {
                             obj = SuspendState.SUSPENDED;
                            }
                            break;
                        case 1:
                            Results.check(obj);
                            break;

                        default:
                            throw new IllegalStateException(StringDecoder.decode(5405289216484055933L));
                    }

                }
                return obj;

        }
    }
    /**
     * Used by create for cases 0, 1, 3 and 4, which assign receiver right after, so receiver stays
     * null until then.
     */
    public SuspendingCollector(Object captured, Continuation continuation, int caseIndex) {
        super(2 , continuation);
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    /**
     * Sets caseIndex to 8, so callers pass no index; the function is kept in receiver as a
     * ContinuationBase.
     */
    public SuspendingCollector(BinaryFunction function, FlowSource flowSource, Continuation continuation) {
        super(2, continuation);
        caseIndex = 8;
        this.receiver = (ContinuationBase) function;
        this.captured = flowSource;
    }

    // Read by CoroutineBody kind 2, which collects this body as a channel flow.
    public int slot;
    /**
     * Like slot and count, neither constructor nor create sets these, so every new instance starts
     * with null, 0 and null.
     */
    public coroutines.ExecutionContext source;
    public int count;
    public channels.SlotMode key;
}
