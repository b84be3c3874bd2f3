/*
 * Round-trips two Parcelable saved states through a Parcel and checks that fields, super state and
 * text form come back. roundTrip writes the state, rewinds the parcel and reads it back through
 * the given creator. It asserts that the read consumed exactly the written bytes, and recycles the
 * parcel even when an assertion fails.
 */
package app.state5;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.state.VisibilitySavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStatesTest {
    private static <T> T roundTrip(Parcelable state, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            state.writeToParcel(parcel, 0);
            // Without this rewind, reading would start past the end of the written data.
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            // Equal size and position means the creator read every written byte, no more and no
            // fewer.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void visibilityStateComesBackThroughItsCreator() {
        VisibilitySavedState state = new VisibilitySavedState(View.BaseSavedState.EMPTY_STATE);
        state.visibility = 2;
        VisibilitySavedState copy = roundTrip(state, VisibilitySavedState.CREATOR);
        assertEquals(2, copy.visibility);
        // EMPTY_STATE must come back as the same instance, not as a new equal object.
        assertSame(View.BaseSavedState.EMPTY_STATE, copy.getSuperState());
        assertTrue(copy.toString().contains(Integer.toHexString(System.identityHashCode(copy))));
    }

    @Test
    public void bundleArrayStateComesBackWithItsEntriesInOrder() {
        Bundle first = new Bundle();
        first.putInt("n", 1);
        BundleArrayState state = new BundleArrayState(new Bundle());
        state.values.put("b", first);
        state.values.put("a", new Bundle());
        // Putting "b" again replaces its value, so the map keeps two entries with "b" still first,
        // as the checks after the round trip expect.
        state.values.put("b", first);
        BundleArrayState copy = roundTrip(state, BundleArrayState.CREATOR);
        assertEquals(2, copy.values.size);
        assertEquals("b", copy.values.keyAt(0));
        assertEquals(1, ((Bundle) copy.values.valueAt(0)).getInt("n"));
        assertEquals("a", copy.values.keyAt(1));
        assertTrue(copy.superState instanceof Bundle);
        assertTrue(copy.toString().contains(copy.values.toString()));
    }
}
