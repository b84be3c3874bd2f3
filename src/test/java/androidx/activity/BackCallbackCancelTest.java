/*
 * Tests cancelling a registered back callback. Cancelling removes the callback from its owner and
 * clears the owner's in-progress callback only when it is that callback. It also drops the
 * callback's cancellable and hook, and runs the hook once. The tests also check that the
 * cancellable rejects a null callback and that the hook updates the owner's enabled flag.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.OnBackPressedCallback;
import java.util.Arrays;
import org.junit.Test;
import units.UnitValue;

public class BackCallbackCancelTest {
    private final OnBackPressedDispatcher owner = new OnBackPressedDispatcher();
    private final OnBackPressedCallback first = new OnBackPressedCallback(false);
    private final OnBackPressedCallback second = new OnBackPressedCallback(true);

    /** Registers a callback as its owner does: in the owner's callbacks, with its cancellable and hook. */
    private OnBackPressedCancellable register(OnBackPressedCallback callback, int kind) {
        owner.callbacks.add(callback);
        OnBackPressedCancellable cancellable = new OnBackPressedCancellable(owner, callback);
        callback.cancellables.add(cancellable);
        // The hook is bound to the owner's update, so its effect shows in hasEnabledCallbacks.
        callback.enabledChangedCallback = new BoundAction(0, owner, OnBackPressedDispatcher.class, "update", "update()V", 0, 0, kind);
        return cancellable;
    }

    @Test
    public void cancelRemovesCallbackAndRunsItsHookOnce() {
        OnBackPressedCancellable cancellable = register(first, 0);
        register(second, 1);
        // Marking first as in progress lets the test check that cancel clears it.
        owner.inProgressCallback = first;

        cancellable.cancel();

        assertEquals(Arrays.asList(second), Arrays.asList(owner.callbacks.toArray()));
        assertNull(owner.inProgressCallback);
        assertTrue(first.cancellables.isEmpty());
        assertNull(first.enabledChangedCallback);
        // the hook brought the owner up to date: the remaining callback is enabled
        assertTrue(owner.hasEnabledCallbacks);

        // Resetting the flag before a second cancel shows the hook does not run again: the flag
        // stays false.
        owner.hasEnabledCallbacks = false;
        cancellable.cancel();
        assertFalse(owner.hasEnabledCallbacks);
    }

    @Test
    public void cancelKeepsAnotherCurrentCallback() {
        OnBackPressedCancellable cancellable = register(first, 0);
        register(second, 0);
        // With second current, cancelling first must leave second in progress and leave second's
        // cancellable in place.
        owner.inProgressCallback = second;

        cancellable.cancel();

        assertSame(second, owner.inProgressCallback);
        assertEquals(1, second.cancellables.size());
    }

    @Test(expected = NullPointerException.class)
    public void nullCallbackIsRejected() {
        new OnBackPressedCancellable(owner, null);
    }

    @Test
    public void ownerUpdateFollowsEnabledCallbacks() {
        register(first, 1);
        BoundAction update = (BoundAction) first.enabledChangedCallback;

        // first starts disabled, so update leaves the flag false until enabled is set to true.
        assertSame(UnitValue.UNIT, update.invoke());
        assertFalse(owner.hasEnabledCallbacks);

        first.enabled = true;
        update.invoke();
        assertTrue(owner.hasEnabledCallbacks);
    }
}
