/*
 * Saved view state that adds an int visibility to the parent's saved state. When parcelled, the
 * visibility is written after the superclass data.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import strings.StringDecoder;

public final class VisibilitySavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<VisibilitySavedState> CREATOR = new androidx.activity.result.SavedStateCreator(13);
    /**
     * In toString, only the values 1 and 2 get their own labels. Every other value shares a third
     * label.
     */
    public int visibility;

    public VisibilitySavedState(Parcel source) {
        super(source);
    }

    public VisibilitySavedState(Parcelable state) {
        super(state);
    }

    public String toString() {
        return StringDecoder.decode(5404932858752539517L) + Integer.toHexString(System.identityHashCode(this)) + StringDecoder.decode(5404933009076394877L) + (this.visibility != 1 ? (this.visibility != 2 ? StringDecoder.decode(5404933116450577277L) : StringDecoder.decode(5404933176580119421L)) : StringDecoder.decode(5404933210939857789L)) + StringDecoder.decode(5404932944651885437L);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue stores a type tag before the int, so the value has to be read back with
        // readValue, not readInt.
        dest.writeValue(Integer.valueOf(this.visibility));
    }
}
