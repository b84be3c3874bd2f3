/*
 * Context element that carries a FlowSource under one static key. getKey returns that key, and
 * fold, get, plus and minusKey each pass this element to the matching RuntimeHelpers call.
 */
package app.db2;

import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ExecutionContext;
import functions.Continuation;
import keys.IndexedKey;
import runtime.RuntimeHelpers;
import strings.StringDecoder;

public final class ConstantKeyBinding implements ContextElement {
    /**
     * The key is static, so every instance, whatever its source, reports the same key. A context
     * can therefore tell ConstantKeyBinding elements apart only by their source.
     */
    public static final IndexedKey KEY = new IndexedKey(14);
    public final FlowSource source;

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    public ConstantKeyBinding(FlowSource flowSource) {
        StringDecoder.decode(5405254083651574653L);
        this.source = flowSource;
    }

    @Override
    public final Object fold(Object obj, Continuation continuation) {
        return RuntimeHelpers.foldElement(this, obj, continuation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return RuntimeHelpers.getElement(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return RuntimeHelpers.plusContext(this, context);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return RuntimeHelpers.minusElementKey(this, key);
    }
}
