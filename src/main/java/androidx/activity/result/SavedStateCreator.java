/*
 * Rebuilds VisibilitySavedState from a parcel. The state's constructor reads its own part, then a
 * boxed visibility value is read after it. newArray makes typed arrays for the Parcelable
 * framework.
 */
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.VisibilitySavedState;

/** Parcelable creator chosen by kind; kind 13 makes VisibilitySavedState. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<VisibilitySavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public VisibilitySavedState createFromParcel(Parcel in, ClassLoader classLoader) {
        VisibilitySavedState state = new VisibilitySavedState(in);
        // The visibility follows the super state, written with writeValue.
        state.visibility = (Integer) in.readValue(classLoader);
        return state;
    }

    @Override
    public VisibilitySavedState createFromParcel(Parcel in) {
        // Passes a null class loader, which is enough for reading the boxed Integer visibility.
        return createFromParcel(in, null);
    }

    @Override
    public VisibilitySavedState[] newArray(int size) {
        return new VisibilitySavedState[size];
    }
}
