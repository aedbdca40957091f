/*
 * Carries a performance's id, image link and musician across a Parcel; writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR rebuilds instances on
 * the receiving side.
 */
package com.zallatix.backtrackit.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallatix.backtrackit.objects.Musician;

/**
 * A musician's recorded performance of a backing track, as listed by the API; handed to the
 * video sheet as a parcelable.
 */
public final class BackingTrackPerformance implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BackingTrackPerformanceCreator();

    public String id;
    public String imageUrl;
    public Musician musician;

    /**
     * Field order must match writeToParcel.
     */
    public BackingTrackPerformance(Parcel parcel) {
        this.id = parcel.readString();
        this.imageUrl = parcel.readString();
        // Musician's own class loader lets the nested object be rebuilt; a null musician written
        // by writeParcelable reads back as null.
        this.musician = parcel.readParcelable(Musician.class.getClassLoader());
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public Musician getMusician() {
        return this.musician;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.imageUrl);
        dest.writeParcelable(this.musician, flags);
    }
}
