/*
 * Parcelable holder of a musician's display texts, image address and page address. It has no
 * behaviour beyond Parcel support: the Parcel constructor reads the four strings in exactly the
 * order writeToParcel writes them, and CREATOR is how Android rebuilds an instance.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Musician shown on the home page and with track performances; url is the musician's page.
 */
public class Musician implements Parcelable {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String url;

    /**
     * Leaves every field null; callers fill the fields directly.
     */
    public Musician() {
    }

    /**
     * Field order must match writeToParcel.
     */
    public Musician(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
    }

    public static final Creator<Musician> CREATOR = new Creator<Musician>() {
        @Override
        public Musician createFromParcel(Parcel in) {
            return new Musician(in);
        }

        @Override
        public Musician[] newArray(int size) {
            return new Musician[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
    }
}
