package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.u6e6u6e8u6e7u6e7_2;
import java.util.Arrays;
import org.junit.Test;
import units.UnitValue;

public class BackCallbackCancelTest {
    private final u6e6u6e7u6e0u6e8_2 owner = new u6e6u6e7u6e0u6e8_2();
    private final u6e6u6e8u6e7u6e7_2 first = new u6e6u6e8u6e7u6e7_2(false);
    private final u6e6u6e8u6e7u6e7_2 second = new u6e6u6e8u6e7u6e7_2(true);

    /** Registers a callback as its owner does: in the owner's callbacks, with its cancellable and hook. */
    private u6e6u6e0u6e3u6e8_2 register(u6e6u6e8u6e7u6e7_2 callback, int kind) {
        owner.ۦ۟ۦۥ.add(callback);
        u6e6u6e0u6e3u6e8_2 cancellable = new u6e6u6e0u6e3u6e8_2(owner, callback);
        callback.ۦ۟ۦۥ.add(cancellable);
        callback.ۥۥۤۡ = new u6e6u6e0u6e3u6df_2(0, owner, u6e6u6e7u6e0u6e8_2.class, "update", "update()V", 0, 0, kind);
        return cancellable;
    }

    @Test
    public void cancelRemovesCallbackAndRunsItsHookOnce() {
        u6e6u6e0u6e3u6e8_2 cancellable = register(first, 0);
        register(second, 1);
        owner.ۥۥۤۡ = first;

        cancellable.cancel();

        assertEquals(Arrays.asList(second), Arrays.asList(owner.ۦ۟ۦۥ.toArray()));
        assertNull(owner.ۥۥۤۡ);
        assertTrue(first.ۦ۟ۦۥ.isEmpty());
        assertNull(first.ۥۥۤۡ);
        // the hook brought the owner up to date: the remaining callback is enabled
        assertTrue(owner.hasEnabledCallbacks);

        owner.hasEnabledCallbacks = false;
        cancellable.cancel();
        assertFalse(owner.hasEnabledCallbacks);
    }

    @Test
    public void cancelKeepsAnotherCurrentCallback() {
        u6e6u6e0u6e3u6e8_2 cancellable = register(first, 0);
        register(second, 0);
        owner.ۥۥۤۡ = second;

        cancellable.cancel();

        assertSame(second, owner.ۥۥۤۡ);
        assertEquals(1, second.ۦ۟ۦۥ.size());
    }

    @Test(expected = NullPointerException.class)
    public void nullCallbackIsRejected() {
        new u6e6u6e0u6e3u6e8_2(owner, null);
    }

    @Test
    public void ownerUpdateFollowsEnabledCallbacks() {
        register(first, 1);
        u6e6u6e0u6e3u6df_2 update = (u6e6u6e0u6e3u6df_2) first.ۥۥۤۡ;

        assertSame(UnitValue.UNIT, update.invoke());
        assertFalse(owner.hasEnabledCallbacks);

        first.enabled = true;
        update.invoke();
        assertTrue(owner.hasEnabledCallbacks);
    }
}
