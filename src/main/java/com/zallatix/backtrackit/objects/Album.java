/*
 * Library album used as a list row, a search match and a parcel. equals and hashCode both use only
 * albumId and albumName, so the other fields never affect identity in sets or maps. Fields go into
 * and out of a Parcel in one fixed order.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.adapter.StringFilter;

/**
 * Album of the device library, built from its songs and passed between screens as a Parcelable.
 */
public class Album implements Parcelable, StringFilter {
    public String albumId;
    public String albumName;
    /**
     * Album art URI text, taken from one of the album's songs.
     */
    public String albumArtId;
    public Artist artist;
    public int trackCount;
    /**
     * Set on the "All Tracks" entry, which stands for every track of the artist.
     */
    public boolean allArtistTracks;
    public boolean isFirst;
    /**
     * Row type in TrackListAdapter: 4 is the album row, 9 the album card.
     */
    public int viewType = 4;

    public Album() {
    }

    /**
     * Field order must match writeToParcel.
     */
    public Album(Parcel in) {
        this.albumId = in.readString();
        this.albumName = in.readString();
        this.albumArtId = in.readString();
        // Artist's class loader rebuilds the nested artist; a null artist round-trips as null.
        this.artist = in.readParcelable(Artist.class.getClassLoader());
        this.trackCount = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        this.allArtistTracks = in.readByte() != 0;
        this.isFirst = in.readByte() != 0;
        this.viewType = in.readInt();
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.albumId);
        dest.writeString(this.albumName);
        dest.writeString(this.albumArtId);
        dest.writeParcelable(this.artist, i);
        dest.writeInt(this.trackCount);
        dest.writeByte((byte)(this.allArtistTracks ? 1 : 0));
        dest.writeByte((byte)(this.isFirst ? 1 : 0));
        dest.writeInt(this.viewType);
    }

    @Override
    public boolean filter(String filter) {
        // Only the stored text is lowercased, so the query must already be lowercase: "rock"
        // matches an album named "Rock Hits", but "Rock" does not. A match on the artist's name
        // also counts.
        return (this.albumName != null && this.albumName.toLowerCase().contains(filter))
                || (this.artist != null && this.artist.filter(filter));
    }

    /**
     * Albums are equal by id and name, so songs of one album collapse into one entry.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(!(obj instanceof Album))
            return false;
        Album other = (Album)obj;
        // Null ids or names equal only other nulls; trackCount, artist and the flags are ignored.
        return (this.albumId == null ? other.albumId == null : this.albumId.equals(other.albumId))
                && (this.albumName == null ? other.albumName == null : this.albumName.equals(other.albumName));
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Uses the same two fields as equals, so equal albums share a hash. Example: both fields
        // null gives 17 * 7 = 119.
        hash = 17 * hash + (this.albumId != null ? this.albumId.hashCode() : 0);
        hash = 17 * hash + (this.albumName != null ? this.albumName.hashCode() : 0);
        return hash;
    }
}
