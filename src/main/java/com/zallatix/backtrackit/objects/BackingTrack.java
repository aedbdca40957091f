/*
 * Describes a downloadable backing track that is a SongFile row in the btracks table, filled from
 * JSON through Gson annotations and passed between components as a Parcelable. The download and
 * preview interfaces read their values straight from trackID, fileLength, url, previewLink and the
 * album art id. The track counts as downloaded only when a file named by trackID has exactly
 * fileLength bytes. Equality and hashing use trackID alone, so two copies of one track are treated
 * as equal even when other fields differ.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.data.FreeTracks;
import com.zallatix.backtrackit.data.BooleanTypeJSONAdapter;
import com.zallatix.backtrackit.data.Downloadable;
import com.zallatix.backtrackit.data.Previewable;

import java.io.File;
import java.util.List;

@DatabaseTable(tableName = "btracks")
@Keep
public class BackingTrack extends SongFile implements Parcelable, Downloadable, Previewable {
    /**
     * Parsed from JSON but not a database column; chordsJson is the stored text form.
     */
    @SerializedName("chords")
    public List<Chord> chords;

    @DatabaseField
    public String chordsJson;

    @DatabaseField
    public String url;

    @SerializedName("id")
    @DatabaseField
    public String trackID;

    @DatabaseField
    public int fileLength;

    @DatabaseField
    public String description;

    @DatabaseField
    @SerializedName("enabled")
    @JsonAdapter(BooleanTypeJSONAdapter.class)
    public boolean isEnabled;

    @DatabaseField
    public String link;

    @SerializedName("page_description")
    @DatabaseField
    public String pageDescription;

    /**
     * Parsed from JSON and kept in the parcel, but not stored in the database.
     */
    @SerializedName("canBeRewarded")
    @JsonAdapter(BooleanTypeJSONAdapter.class)
    public boolean canBeRewarded;

    @DatabaseField
    public String previewLink;

    @DatabaseField
    public boolean isFavorite = false;

    public BackingTrack() {
    }

    @Override
    public int getId() {
        // The JSON id is a string, so a non-numeric trackID makes this throw
        // NumberFormatException.
        return Integer.parseInt(this.trackID);
    }

    public boolean showAsRow, showAsPlaylistRow = false;

    /**
     * Copy constructor; the chords list is shared with the source, and the showAsRow flags keep
     * their defaults.
     */
    public BackingTrack(BackingTrack track) {
        this.chords = track.chords;
        this.chordsJson = track.chordsJson;
        this.url = track.url;
        this.trackID = track.trackID;
        this.fileLength = track.fileLength;
        this.description = track.description;
        this.isEnabled = track.isEnabled;
        this.link = track.link;
        this.pageDescription = track.pageDescription;
        this.previewLink = track.previewLink;
        this.isFavorite = track.isFavorite;
        this.setId(track.getId());
        this.title = track.getTitle();
        this.bpm = track.bpm;
        this.key = track.key;
        this.artistName = track.artistName;
        this.albumArtId = track.albumArtId;
        this.canBeRewarded = track.canBeRewarded;
    }

    @Override
    public boolean filter(String filter) {
        // Only the description is lowercased before matching, so the filter text must already be
        // lowercase to match here; otherwise the check falls through to SongFile.filter.
        if(description != null && description.toLowerCase().contains(filter)) {
            return true;
        }
        return super.filter(filter);
    }

    @Override
    public float getBeatgridStartMs() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the SongFile part;
     * chordsJson is not in the parcel.
     */
    public BackingTrack(Parcel parcel) {
        super(parcel);
        this.chords = parcel.createTypedArrayList(Chord.CREATOR);
        this.url = parcel.readString();
        this.trackID = parcel.readString();
        this.fileLength = parcel.readInt();
        this.description = parcel.readString();
        this.isEnabled = parcel.readByte() != 0;
        this.link = parcel.readString();
        this.pageDescription = parcel.readString();
        this.previewLink = parcel.readString();
        this.isFavorite = parcel.readByte() != 0;
        this.canBeRewarded = parcel.readByte() != 0;
    }

    public static final Creator<BackingTrack> CREATOR = new Creator<BackingTrack>() {
        @Override
        public BackingTrack createFromParcel(Parcel in) {
            return new BackingTrack(in);
        }

        @Override
        public BackingTrack[] newArray(int size) {
            return new BackingTrack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean canBeAccessed() {
        boolean flagEnabled = BacktrackitApp.instance.isFlagEnabled();
        // Access is granted by any one of three things: the track is enabled, its id is in the
        // free list, or the app flag is on.
        return this.isEnabled || FreeTracks.ids.contains(this.trackID) || flagEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The superclass must write first, because the Parcel constructor calls super(parcel)
        // before it reads these fields.
        super.writeToParcel(dest, i);
        dest.writeTypedList(this.chords);
        dest.writeString(this.url);
        dest.writeString(this.trackID);
        dest.writeInt(this.fileLength);
        dest.writeString(this.description);
        dest.writeByte((byte)(this.isEnabled ? 1 : 0));
        dest.writeString(this.link);
        dest.writeString(this.pageDescription);
        dest.writeString(this.previewLink);
        dest.writeByte((byte)(this.isFavorite ? 1 : 0));
        dest.writeByte((byte)(this.canBeRewarded ? 1 : 0));
    }

    @Override
    public String getDownloadId() {
        return this.trackID;
    }

    @Override
    public int getDownloadFileLength() {
        return this.fileLength;
    }

    @Override
    public String getDownloadFileName() {
        return this.trackID;
    }

    @Override
    public String getDownloadTitle() {
        return this.getTitle();
    }

    @Override
    public String getFileDownloadUrl() {
        return this.url;
    }

    public String getSavedFileName() {
        // Keeps the text after the last dot in url as the extension; for example the url
        // "x/song.mp3" with title "Blues" gives "Blues.mp3", and a url with no dot is used whole
        // as the extension.
        String[] parts = this.url.split("\\.");
        return new StringBuilder().append(this.title).append(".").append(parts[parts.length - 1]).toString();
    }

    /**
     * A file whose size does not match, such as a partial download, and any track whose fileLength
     * is 0 both give null.
     */
    public String getDownloadedFilePath(File dir) {
        try {
            File f = new File(dir, this.getDownloadFileName());
            if(f.exists()) {
                if(f.length() == this.fileLength && this.fileLength != 0)
                    return f.getAbsolutePath();
            }
        }
        catch(Exception ignored) {
        }
        return null;
    }

    /**
     * Same size check as getDownloadedFilePath, but returns a boolean.
     */
    public boolean isBackingTrackDownloaded(File dir) {
        try {
            File f = new File(dir, this.getDownloadFileName());
            if(f.exists()) {
                if(f.length() == this.fileLength && this.fileLength != 0)
                    return true;
            }
        }
        catch(Exception ignored) {
        }
        return false;
    }

    @Override
    public String getPreviewUrl() {
        return previewLink;
    }

    @Override
    public String getPreviewImageUrl() {
        return this.getAlbumArtId().toString();
    }

    @Override
    public String getPreviewTitle() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(!(obj instanceof BackingTrack))
            return false;
        BackingTrack e = (BackingTrack)obj;
        try {
            // A null trackID throws here, and the method then returns false.
            return this.trackID.equals(e.trackID);
        }
        catch(Exception ex) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Agrees with equals, since it depends only on trackID; a null id hashes to 119.
        hash = 17 * hash + (this.trackID != null ? this.trackID.hashCode() : 0);
        return hash;
    }
}
