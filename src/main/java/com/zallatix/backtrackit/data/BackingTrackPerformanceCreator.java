/*
 * Parcelable creator that rebuilds a BackingTrackPerformance from a Parcel, rejecting a null
 * parcel through Kotlin's null check. It also allocates typed arrays of the requested size.
 */
package com.zallatix.backtrackit.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class BackingTrackPerformanceCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new BackingTrackPerformance(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BackingTrackPerformance[i];
    }
}
