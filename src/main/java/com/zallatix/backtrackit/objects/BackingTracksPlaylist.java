/*
 * Holds one home-page playlist's id, titles, description and image address, and carries them
 * between Android components as a Parcel. The Parcel constructor reads the five strings in exactly
 * the order writeToParcel writes them, and Android rebuilds the object through CREATOR. The
 * getters only return the fields.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Curated playlist of backing tracks from the home page; its tracks are loaded by id.
 */
public class BackingTracksPlaylist implements Parcelable {
    public String id;
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;

    public BackingTracksPlaylist() {
    }

    /**
     * Field order must match writeToParcel.
     */
    public BackingTracksPlaylist(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * This static factory is required by the Parcelable contract; newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Creator<BackingTracksPlaylist> CREATOR = new Creator<BackingTracksPlaylist>() {
        @Override
        public BackingTracksPlaylist createFromParcel(Parcel in) {
            return new BackingTracksPlaylist(in);
        }

        @Override
        public BackingTracksPlaylist[] newArray(int size) {
            return new BackingTracksPlaylist[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Strings are written in a fixed order. A new field must be added at the same position in
        // the Parcel constructor, or every later field is read into the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }
}
