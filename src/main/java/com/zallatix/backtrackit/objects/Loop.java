/*
 * Stores a user's saved loop as an ORMLite table row and carries it between components as a
 * Parcel. The table keeps only the song's numeric id and kind. The attached SongFile is not a
 * column, but it does travel in the Parcel, nested through SongFile's own Parcelable support. A
 * search matches the loop's name first and then hands the query to the attached song's filter.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.adapter.StringFilter;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Saved loop of a song. start and end are steps when isByBeat is set, beats otherwise. The song
 * is stored by songId only; isBackingTrack tells whether that id is a backing track's trackID or
 * a song file's id. songFile is filled in after loading.
 */
@DatabaseTable
public class Loop implements Parcelable, StringFilter {
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String name;

    @DatabaseField
    public int songId;

    @DatabaseField
    public boolean isBackingTrack;

    @DatabaseField
    public int start;

    @DatabaseField
    public int end;

    @DatabaseField
    public boolean isByBeat;

    /**
     * Not a database column, so a loop read from the table has null here until a caller attaches
     * the song, and filter then matches on the name only.
     */
    public SongFile songFile;

    public Loop() {
    }

    /**
     * Field order must match writeToParcel.
     */
    public Loop(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.songId = in.readInt();
        this.isBackingTrack = in.readByte() != 0;
        this.start = in.readInt();
        this.end = in.readInt();
        this.isByBeat = in.readByte() != 0;
        // SongFile's class loader lets the nested object's CREATOR be found; a null songFile
        // written by writeToParcel comes back as null.
        this.songFile = in.readParcelable(SongFile.class.getClassLoader());
    }

    public static final Creator<Loop> CREATOR = new Creator<Loop>() {
        @Override
        public Loop createFromParcel(Parcel in) {
            return new Loop(in);
        }

        @Override
        public Loop[] newArray(int size) {
            return new Loop[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.songId);
        dest.writeByte((byte)(this.isBackingTrack ? 1 : 0));
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeByte((byte)(this.isByBeat ? 1 : 0));
        // The same flags are passed on, so the nested song is written in the same mode as the
        // loop.
        dest.writeParcelable(this.songFile, i);
    }

    @Override
    public boolean filter(String filter) {
        // The name is lower-cased but the query is not; the song check covers title, artist and
        // album through SongFile.filter.
        return (this.name != null && this.name.toLowerCase().contains(filter))
                || (this.songFile != null && this.songFile.filter(filter));
    }
}
