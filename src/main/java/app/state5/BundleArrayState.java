/*
 * Saved view state that keeps a map of String keys to Bundles next to the parent's superState and
 * round-trips it through a Parcel. Writing emits the entry count, then every key as one String
 * array, then every Bundle as one typed array; the Parcel constructor reads them back in exactly
 * that order and refills the map, so both sides must change together.
 */
package app.state5;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CreatorFactory;

import app.arraymap.BundleMap;

import app.savedstate.SavedStateBase;

import strings.StringDecoder;

public final class BundleArrayState extends SavedStateBase {
  public static final Parcelable.Creator<BundleArrayState> CREATOR = new CreatorFactory(5);

  public final BundleMap values;

  @Override
  public final String toString() {
    return StringDecoder.decode(5405016078038866813L)
        + Integer.toHexString(System.identityHashCode(this))
        + StringDecoder.decode(5405015983549586301L)
        + this.values + StringDecoder.decode(5405016219772787581L);
  }

  public BundleArrayState(final Parcelable superState) {
    super(superState);
    values = new BundleMap(0);
  }

  @Override
  public final void writeToParcel(final Parcel out, final int flags) {
    super.writeToParcel(out, flags);

    final BundleMap viewStates = values;

    final int size = viewStates.size;

    out.writeInt(size);

    final String[] keys = new String[size];
    final Bundle[] values = new Bundle[size];

    for (int i = 0; i < size; i++) {
      // Each key must be a String and each value a Bundle, or these casts throw
      // ClassCastException.
      keys[i] = (String) viewStates.keyAt(i);
      values[i] = (Bundle) viewStates.valueAt(i);
    }

    out.writeStringArray(keys);
    out.writeTypedArray(values, 0);
  }

  public BundleArrayState(final Parcel in, final ClassLoader classLoader) {
    super(in, classLoader);

    final int size = in.readInt();

    final String[] keys = new String[size];
    in.readStringArray(keys);

    final Bundle[] values = new Bundle[size];
    // readTypedArray fills this pre-sized array, so its length must equal the count written first.
    in.readTypedArray(values, Bundle.CREATOR);

    BundleMap viewStates = new BundleMap(size);
    this.values = viewStates;

    for (int i = 0; i < size; i++) {
      viewStates.put(keys[i], values[i]);
    }
  }
}
