/*
 * Holds one song's stored details and its per-list display state, and is the shared base for the
 * app's song rows. ORMLite stores the annotated fields. songInfoUrl, originalOrder, listIndex,
 * isChecked and inEditMode are not columns, and of these only songInfoUrl travels in the Parcel.
 * Album art is kept as URI text so it fits in a column; getAlbumArtId and getAlbumId parse it back
 * on demand. equals and hashCode both key on the path and fall back to the id, so the two agree in
 * hashed collections.
 */
package com.zallatix.backtrackit.objects;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.adapter.StringFilter;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Song of the device library, stored in the "songfiles" table. BackingTrack extends it, and its
 * rows go to their own table. The columns album, trackOrder and beatgridStartMs were added by
 * database upgrades.
 */
@DatabaseTable(tableName = "songfiles")
public class SongFile implements Parcelable, StringFilter {
    public static final Parcelable.Creator<SongFile> CREATOR = new ObjectCreator(0);

    /**
     * Kept apart from the JSON name "id", which BackingTrack gives to its trackID.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int mId;

    @DatabaseField
    public String title;

    @DatabaseField
    public String artistName;

    @DatabaseField
    private String album;

    @DatabaseField
    private String path;

    /**
     * Album art as URI text; for songs of the device library it ends with the MediaStore album id.
     */
    @DatabaseField
    protected String albumArtId;

    @DatabaseField
    private String trackOrder;

    @DatabaseField
    public int bpm;

    @DatabaseField
    public String key;

    @DatabaseField
    public float beatgridStartMs;

    public String songInfoUrl;

    /**
     * Position in the list as it was loaded, used to restore that order after sorting.
     */
    public int originalOrder;
    /**
     * These are neither columns nor parcelled: a song rebuilt from the database or from a Parcel
     * has listIndex 0 and both flags false.
     */
    public int listIndex;
    public boolean isChecked;
    public boolean inEditMode;

    public SongFile() {
    }

    public SongFile(String title, String artistName, String album, String path, Uri albumArtId, String trackOrder) {
        this.title = title;
        this.artistName = artistName;
        this.album = album;
        this.path = path;
        // Stored as text so the column holds a plain string; a null URI stays null instead of
        // failing on toString.
        this.albumArtId = albumArtId == null ? null : albumArtId.toString();
        this.trackOrder = trackOrder;
    }

    /**
     * Field order must match writeToParcel.
     */
    public SongFile(Parcel in) {
        // Reads the eleven values in writeToParcel's order; originalOrder and the other display
        // fields come back at their defaults.
        this.mId = in.readInt();
        this.title = in.readString();
        this.artistName = in.readString();
        this.album = in.readString();
        this.path = in.readString();
        this.albumArtId = in.readString();
        this.trackOrder = in.readString();
        this.bpm = in.readInt();
        this.key = in.readString();
        this.beatgridStartMs = in.readFloat();
        this.songInfoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.title);
        dest.writeString(this.artistName);
        dest.writeString(this.album);
        dest.writeString(this.path);
        dest.writeString(this.albumArtId);
        dest.writeString(this.trackOrder);
        dest.writeInt(this.bpm);
        dest.writeString(this.key);
        dest.writeFloat(this.beatgridStartMs);
        dest.writeString(this.songInfoUrl);
    }

    public int getId() {
        return this.mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getArtistName() {
        return this.artistName;
    }

    public String getAlbumName() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTrackOrder() {
        return this.trackOrder;
    }

    public void setTrackOrder(String trackOrder) {
        this.trackOrder = trackOrder;
    }

    /**
     * Null when the song has no album art.
     */
    public Uri getAlbumArtId() {
        // The stored text is parsed again on each call, so callers get a new Uri object every
        // time.
        return this.albumArtId == null ? null : Uri.parse(this.albumArtId);
    }

    public String getAlbumArtIdString() {
        return this.albumArtId;
    }

    /**
     * The album art URI is built from the MediaStore album id, so its last segment names the
     * album. Null when the song has no album art.
     */
    public String getAlbumId() {
        return this.albumArtId == null ? null : Uri.parse(this.albumArtId).getLastPathSegment();
    }

    public float getBeatgridStartMs() {
        return this.beatgridStartMs;
    }

    /**
     * Matches the lower-case query against the title, artist and album.
     */
    @Override
    public boolean filter(String filter) {
        // The query must already be in lower case, because only the fields are lower-cased; null
        // fields are skipped.
        return (this.title != null && this.title.toLowerCase().contains(filter))
                || (this.artistName != null && this.artistName.toLowerCase().contains(filter))
                || (this.album != null && this.album.toLowerCase().contains(filter));
    }

    /**
     * Songs are the same file when their paths are equal, so a song read again from the device
     * library matches its stored row. Songs without a path compare by id.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(!(obj instanceof SongFile))
            return false;
        SongFile other = (SongFile)obj;
        // Two songs without a path are equal only when their ids match; a song with a path never
        // equals one without.
        if(this.path == null)
            return other.path == null && this.mId == other.mId;
        // Example: a newly scanned song with id 0 and a stored row with id 5 are equal when both
        // have the path "/music/a.mp3", because the id is ignored once a path exists.
        return this.path.equals(other.path);
    }

    @Override
    public int hashCode() {
        // Follows equals exactly: equal paths give equal hashes, and a song without a path hashes
        // to its id. Call setPath only on songs that are not in a HashSet or HashMap, because the
        // hash changes with the path.
        return this.path != null ? this.path.hashCode() : this.mId;
    }
}
