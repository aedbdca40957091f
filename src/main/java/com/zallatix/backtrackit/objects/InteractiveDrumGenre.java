/*
 * A plain holder for a drum genre's id, name, image and description that can be sent as a
 * Parcelable. The Parcel constructor must read the four strings in the same order that
 * writeToParcel writes them, and the empty constructor leaves every field null.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class InteractiveDrumGenre implements Parcelable {
    public String id;
    public String name;
    public String imageUrl;
    public String description;

    public InteractiveDrumGenre(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.description = in.readString();
    }

    public static final Creator<InteractiveDrumGenre> CREATOR = new Creator<InteractiveDrumGenre>() {
        @Override
        public InteractiveDrumGenre createFromParcel(Parcel in) {
            return new InteractiveDrumGenre(in);
        }

        @Override
        public InteractiveDrumGenre[] newArray(int size) {
            return new InteractiveDrumGenre[size];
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
        dest.writeString(this.imageUrl);
        dest.writeString(this.description);
    }

    public InteractiveDrumGenre() {
    }
}
