/*
 * Every method builds ExtendableSavedState whatever the kind. The one-argument createFromParcel
 * passes a null class loader, and newArray makes a typed array of the requested size for the
 * framework.
 */
package app.sort;

import android.os.Parcel;
import android.os.Parcelable;

import state.ExtendableSavedState;

/**
 * Parcelable CREATOR shared by kind. Kind 19 (the only one in use) restores an
 * ExtendableSavedState, with the given class loader when there is one.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return new ExtendableSavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new ExtendableSavedState(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
