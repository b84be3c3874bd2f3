/*
 * Android Parcelable creator that rebuilds BundleArrayState objects from parcels, with or without
 * a class loader.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.state5.BundleArrayState;

/** Parcelable creator chosen by kind; kind 5 makes BundleArrayState. */
public final class CreatorFactory implements Parcelable.ClassLoaderCreator<BundleArrayState> {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public BundleArrayState createFromParcel(Parcel in, ClassLoader classLoader) {
        return new BundleArrayState(in, classLoader);
    }

    @Override
    public BundleArrayState createFromParcel(Parcel in) {
        // Passes null as the class loader when the caller supplies none.
        return new BundleArrayState(in, null);
    }

    @Override
    public BundleArrayState[] newArray(int size) {
        // An array of nulls of the given size, which Parcelable.Creator supplies when a parcel
        // holds an array of these states.
        return new BundleArrayState[size];
    }
}
