/*
 * Context element that pairs a FlowEmitter with a key given to the constructor, where
 * ConstantKeyBinding uses a fixed static key. getKey returns that stored key, and fold, minusKey,
 * plus and get pass this element to the matching RuntimeHelpers call.
 */
package app.db2;

import checks.Preconditions;
import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import functions.Continuation;
import runtime.RuntimeHelpers;
import strings.StringDecoder;

// Context element that pairs a key with an emitter.
public final class KeyedBinding implements ContextElement {
    public final ContextKey key;
    public final FlowEmitter emitter;

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    public KeyedBinding(ContextKey key, FlowEmitter emitter) {
        // Both arguments are checked before either field is set, so a rejected key or emitter
        // leaves no half-built element. The emitter check runs only after the key check passes.
        Preconditions.checkParameter(key, StringDecoder.decode(5405248818021669757L));
        Preconditions.checkParameter(emitter, StringDecoder.decode(5405248800841800573L));
        this.key = key;
        this.emitter = emitter;
    }

    @Override // coroutines.ExecutionContext
    public final Object fold(Object obj, Continuation continuation) {
        return RuntimeHelpers.foldElement(this, obj, continuation);
    }

    @Override // coroutines.ExecutionContext
    public final ExecutionContext minusKey(ContextKey key) {
        return RuntimeHelpers.minusElementKey(this, key);
    }

    @Override // coroutines.ExecutionContext
    public final ExecutionContext plus(ExecutionContext context) {
        return RuntimeHelpers.plusContext(this, context);
    }

    @Override // coroutines.ContextElement
    public final ContextElement get(ContextKey key) {
        // Lookups run through RuntimeHelpers, so they match by the per-instance key from getKey
        // and not by class.
        return RuntimeHelpers.getElement(this, key);
    }
}
