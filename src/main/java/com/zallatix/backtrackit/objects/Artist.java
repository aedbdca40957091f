/*
 * Library artist used as a list row, a search match and a parcel; identity and hashing depend on
 * name alone.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.adapter.StringFilter;

/**
 * Artist of the device library, built from its songs and passed between screens as a Parcelable.
 */
public class Artist implements Parcelable, StringFilter {
    public String name;
    /**
     * Album art URI text of one of the artist's songs.
     */
    public String albumArtId;
    public int trackCount;

    public Artist() {
    }

    /**
     * Field order must match writeToParcel.
     */
    public Artist(Parcel in) {
        this.name = in.readString();
        this.albumArtId = in.readString();
        this.trackCount = in.readInt();
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.name);
        dest.writeString(this.albumArtId);
        dest.writeInt(this.trackCount);
    }

    @Override
    public boolean filter(String filter) {
        // The query must already be lowercase, since only the name is lowercased: "que" matches
        // "Queen", but "Que" does not.
        return this.name != null && this.name.toLowerCase().contains(filter);
    }

    /**
     * Artists are equal by name, so each name is listed once.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(!(obj instanceof Artist))
            return false;
        Artist other = (Artist)obj;
        // Two artists with the same name are equal even when trackCount or albumArtId differ, and
        // two null names are equal.
        return this.name == null ? other.name == null : this.name.equals(other.name);
    }

    @Override
    public int hashCode() {
        // The name's hash, or 0 for a null name, in step with equals.
        return this.name != null ? this.name.hashCode() : 0;
    }
}
