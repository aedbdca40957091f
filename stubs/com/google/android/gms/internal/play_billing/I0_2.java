// Stands in for Play Billing's parcel helper (Play Billing is not served): reads an optional
// parcelable that is preceded by a presence marker.
package com.google.android.gms.internal.play_billing;

import android.os.Parcel;
import android.os.Parcelable;

public final class I0_2 {
    public static final int a = 0;

    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
