/*
 * Carries the inputs of a split request (title, file path, preview flag, stem layout, image)
 * between components as a Parcelable. Fields are written and read in one fixed order, so
 * writeToParcel and the Parcel constructor must change together.
 */
package com.zallatix.backtrackit.splittrack;

import app.audio.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class SplitTrackRequest implements Parcelable {
    /**
     * Stem-layout values. SplitTrackResult sets these, and the playback service compares stems
     * with "2stems" to choose two-stem playback.
     */
    public static final String STEMS_2 = "2stems";
    public static final String STEMS_4 = "4stems";
    public String songTitle;
    public String filePath;
    public boolean preview;
    public String stems;
    public String image;

    public SplitTrackRequest(String title, String path, boolean preview, String stems, String image) {
        this.songTitle = title;
        this.filePath = path;
        this.preview = preview;
        this.stems = stems;
        this.image = image;
    }

    @Override
    public String toString() {
        return "SplitTrackRequest{" +
                "songTitle='" + songTitle + '\'' +
                ", filePath='" + filePath + '\'' +
                ", preview=" + preview +
                ", stems='" + stems + '\'' +
                ", image='" + image + '\'' +
                '}';
    }


    public static final Parcelable.Creator<SplitTrackRequest> CREATOR = new ParcelCreator(0);

    public SplitTrackRequest(Parcel in) {
        songTitle = in.readString();
        filePath = in.readString();
        // The boolean travels as a byte: 1 for true, 0 for false.
        preview = in.readByte() != 0;
        stems = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songTitle);
        dest.writeString(filePath);
        dest.writeByte((byte) (preview ? 1 : 0));
        dest.writeString(stems);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
