/*
 * Checks that KeyedBinding and ConstantKeyBinding each act as a one-element execution context. get
 * returns the element for its own key and null for others, minusKey of its own key gives EMPTY and
 * of another key gives the element back, plus merges contexts, and fold visits each element once.
 */
package app.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import coroutines.ContextKey;
import coroutines.ExecutionContext;
import functions.Continuation;
import org.junit.Test;

public class ContextElementsTest {
    private final ContextKey key = new ContextKey();
    /**
     * Bound to the test's own fresh key, so no other element can share it.
     */
    private final KeyedBinding keyed = new KeyedBinding(key, (value, continuation) -> value);
    private final ConstantKeyBinding constant = new ConstantKeyBinding(new FlowSource(null));

    @Test
    public void bindingsActAsContextElements() {
        assertSame(keyed, keyed.get(key));
        assertNull(keyed.get(ConstantKeyBinding.KEY));
        assertSame(constant, constant.get(ConstantKeyBinding.KEY));
        assertSame(ExecutionContext.EMPTY, keyed.minusKey(key));
        // Removing a key the element lacks returns the same element.
        assertSame(constant, constant.minusKey(key));
        ExecutionContext both = keyed.plus(constant);
        assertSame(keyed, both.get(key));
        assertSame(constant, both.get(ConstantKeyBinding.KEY));
        assertSame(keyed, both.minusKey(ConstantKeyBinding.KEY));
        // Adding EMPTY changes nothing; removing key from the pair leaves constant alone.
        assertSame(constant, keyed.plus(ExecutionContext.EMPTY).plus(constant).minusKey(key));
        Continuation count = (acc, element) -> (Integer) acc + 1;
        assertEquals(1, constant.fold(0, count));
        // The counter adds one per element, so the pair folds to 2.
        assertEquals(2, both.fold(0, count));
    }

    @Test
    public void laterElementOfTheSameKeyReplacesTheEarlier() {
        KeyedBinding other = new KeyedBinding(key, (value, continuation) -> null);
        // When two elements share a key, the one added later wins.
        assertSame(other, keyed.plus(other).get(key));
    }

    @Test(expected = NullPointerException.class)
    public void keyedBindingNeedsAKey() {
        // A null key is rejected at construction with NullPointerException.
        new KeyedBinding(null, (value, continuation) -> value);
    }
}
