/*
 * Parcels a view's saved state with the superclass state first, so subclasses must write their
 * fields after super.writeToParcel and read them after this constructor.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/** A view's saved state that wraps the state its superclass saved. */
public abstract class SavedStateBase implements Parcelable {
    public final Parcelable superState;

    protected SavedStateBase(Parcelable superState) {
        this.superState = superState;
    }

    protected SavedStateBase(Parcel in, ClassLoader classLoader) {
        // Reads in the order writeToParcel writes, so superState comes first.
        superState = in.readParcelable(classLoader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
