/*
 * Describes a downloadable drum track and lets it be searched, previewed, downloaded and passed
 * between components as a Parcel. The Downloadable and Previewable methods all derive from a few
 * fields. The download id, which is also the file name, is the track id with a prefix, and
 * getDownloadedFilePath and isTrackDownloaded look for a file of that name in a given folder and
 * check its size against fileLength. The Parcel constructor and writeToParcel must keep the same
 * field order, including the two state arrays at the end.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;

import app.ui.adapter.StringFilter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.zallatix.backtrackit.data.BooleanTypeJSONAdapter;
import com.zallatix.backtrackit.data.Downloadable;
import com.zallatix.backtrackit.data.Previewable;

import java.io.File;

/**
 * Interactive drum track, parsed from JSON by Gson. Its download is an archive with one pair of
 * audio files per state; statesArr and statesFilesPaths are filled once it is extracted.
 */
public class InteractiveDrumTrack implements Downloadable, Previewable, StringFilter {
    public String id;
    public String name;
    public String description;
    public String imageUrl;
    public String previewUrl;
    public String url;
    /**
     * Expected archive size in bytes. Zero or less means unknown, and then any file with the right
     * name counts as downloaded.
     */
    public int fileLength;
    public int bpm;

    /**
     * Gson reads the JSON key "enabled" into this field through BooleanTypeJSONAdapter instead of
     * its default boolean handling.
     */
    @SerializedName("enabled")
    @JsonAdapter(BooleanTypeJSONAdapter.class)
    public boolean isEnabled;

    /**
     * State names in play order.
     */
    public String[] statesArr;

    /**
     * Two audio file paths per state, state i at 2i and 2i+1.
     */
    public String[] statesFilesPaths;

    public InteractiveDrumTrack() {
    }

    /**
     * Field order must match writeToParcel.
     */
    public InteractiveDrumTrack(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.previewUrl = in.readString();
        this.url = in.readString();
        this.fileLength = in.readInt();
        this.bpm = in.readInt();
        // The flag travels as a single byte, and any non-zero value reads back as true.
        this.isEnabled = in.readByte() != 0;
        // createStringArray returns null when a null array was written, so a track that has not
        // been extracted keeps null state arrays after a round trip.
        this.statesArr = in.createStringArray();
        this.statesFilesPaths = in.createStringArray();
    }

    public static final Creator<InteractiveDrumTrack> CREATOR = new Creator<InteractiveDrumTrack>() {
        @Override
        public InteractiveDrumTrack createFromParcel(Parcel in) {
            return new InteractiveDrumTrack(in);
        }

        @Override
        public InteractiveDrumTrack[] newArray(int size) {
            return new InteractiveDrumTrack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.previewUrl);
        dest.writeString(this.url);
        dest.writeInt(this.fileLength);
        dest.writeInt(this.bpm);
        dest.writeByte((byte)(this.isEnabled ? 1 : 0));
        dest.writeStringArray(this.statesArr);
        dest.writeStringArray(this.statesFilesPaths);
    }

    public String[] getStates() {
        return this.statesArr;
    }

    /**
     * Folder, under the files dir, that the downloaded archive is extracted to.
     */
    public String getExtractedFolderName() {
        // Example: id "42" gives "extracted-drums_42", because the download id already carries the
        // prefix.
        return "extracted-" + this.getDownloadId();
    }

    /**
     * Null unless the archive is in dir, with the expected length when that is known.
     */
    public String getDownloadedFilePath(File dir) {
        File f = new File(dir, this.getDownloadId());
        // With fileLength 1000, a 999-byte partial file gives null; with fileLength 0, the file
        // only has to exist.
        if(f.exists() && (this.fileLength <= 0 || f.length() == this.fileLength)) {
            return f.getAbsolutePath();
        }
        return null;
    }

    public boolean isTrackDownloaded(File dir) {
        return this.getDownloadedFilePath(dir) != null;
    }

    /**
     * Prefixed so a drum track's file never takes the name of a backing track with the same id.
     */
    @Override
    public String getDownloadId() {
        return "drums_" + this.id;
    }

    @Override
    public int getDownloadFileLength() {
        return this.fileLength;
    }

    @Override
    public String getDownloadFileName() {
        // The file name equals the download id, so getDownloadedFilePath checks for exactly this
        // name in dir.
        return this.getDownloadId();
    }

    @Override
    public String getDownloadTitle() {
        return this.name;
    }

    @Override
    public String getFileDownloadUrl() {
        return this.url;
    }

    @Override
    public String getPreviewUrl() {
        return this.previewUrl;
    }

    @Override
    public String getPreviewImageUrl() {
        return this.imageUrl;
    }

    @Override
    public String getPreviewTitle() {
        return this.name;
    }

    @Override
    public boolean filter(String filter) {
        // Name and description are lower-cased with the default locale, but the query is used as
        // given, so callers pass it already in lower case. A null field is skipped instead of
        // failing.
        return (this.name != null && this.name.toLowerCase().contains(filter))
                || (this.description != null && this.description.toLowerCase().contains(filter));
    }
}
