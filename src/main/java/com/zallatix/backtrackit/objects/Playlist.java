/*
 * Stores a user playlist as an ORMLite row that holds only an id and a title, and carries it
 * between components as a Parcel. The display flag showMoreButton is not stored but is parcelled,
 * so it survives being passed along. A playlist loaded from the database always starts with the
 * flag true, from its field initializer.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.adapter.StringFilter;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * User playlist. Its songs are linked through SongPlaylist rows by playlist_id.
 */
@DatabaseTable
public class Playlist implements Parcelable, StringFilter {
    @DatabaseField(generatedId = true)
    public int mId;

    @DatabaseField
    public String title;

    /**
     * Not stored. Lists that only pick a playlist hide the more button.
     */
    public boolean showMoreButton = true;

    public Playlist() {
    }

    /**
     * Field order must match writeToParcel.
     */
    public Playlist(Parcel in) {
        this.mId = in.readInt();
        this.title = in.readString();
        // One byte carries the flag, and any non-zero value reads as true.
        this.showMoreButton = in.readByte() != 0;
    }

    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(this.mId);
        dest.writeString(this.title);
        dest.writeByte((byte)(this.showMoreButton ? 1 : 0));
    }

    @Override
    public boolean filter(String filter) {
        // The lower-cased title is matched against the query as given; a playlist without a title
        // never matches.
        return this.title != null && this.title.toLowerCase().contains(filter);
    }
}
