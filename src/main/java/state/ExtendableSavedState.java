/*
 * Parcelable saved state that keeps named Bundles next to the parent state. writeToParcel writes
 * the parent state, then the entry count, all keys and all bundles as two parallel arrays; the
 * Parcel constructor reads them back in the same order and pairs keys[i] with values[i]. A state
 * built only from a parent starts with an empty map.
 */
package state;

import app.sort.ParcelableCreator;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state that carries a map of named {@link Bundle}s in addition to the parent state.
 */
public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelableCreator(19);
    /**
     * Internal storage to use for states that are contributed to this instance.
     */
    public final SimpleArrayMap states;


    /**
     * Reads in exactly the order writeToParcel writes; both arrays are presized to n, so the count
     * must match the arrays that follow, and a count of 0 gives an empty map.
     */
    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int n = source.readInt();
        String[] keys = new String[n];
        source.readStringArray(keys);
        Bundle[] values = new Bundle[n];
        source.readTypedArray(values, Bundle.CREATOR);

        states = new SimpleArrayMap(n);
        for (int i = 0; i < n; i++) {
            states.put(keys[i], values[i]);
        }
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap(0);
    }

	@Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int n = states.size();
        dest.writeInt(n);
        String[] keys = new String[n];
        Bundle[] values = new Bundle[n];
        // Copies entries by index so keys[i] and values[i] stay paired for the reading
        // constructor.
        for (int i = 0; i < n; i++) {
            keys[i] = (String) states.keyAt(i);
            values[i] = (Bundle) states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }
}
