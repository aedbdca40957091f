/*
 * Holds a browsable genre that can be rebuilt from JSON and from a parcel. The Parcel constructor
 * reads the same fields in the same order that writeToParcel writes them. hasSubGenres goes
 * through a Gson adapter but is not part of the parcel, so a genre rebuilt from a parcel has it
 * false. getName changes the display name for a fixed set of ids.
 */
package com.zallatix.backtrackit.objects;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;
import com.zallatix.backtrackit.data.BooleanTypeJSONAdapter;

@Keep
public class Genre implements Parcelable {
    public String name;
    public String id;
    public String imageUrl;
    public boolean isKey;
    /**
     * Starts empty, but a value read back from a parcel replaces that default.
     */
    public String musicKey = "";
    
    @JsonAdapter(BooleanTypeJSONAdapter.class)
    public boolean hasSubGenres;

    public String description;
    
    public Genre(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public Genre(String name, String id, String imageUrl) {
        this.name = name;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public Genre(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.imageUrl = in.readString();
        this.isKey = in.readByte() != 0;
        this.musicKey = in.readString();
        this.description = in.readString();
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.imageUrl);
        dest.writeByte((byte)(this.isKey ? 1 : 0));
        dest.writeString(this.musicKey);
        dest.writeString(this.description);
    }

    public String getName() {
        // For example, id "101" with name "Rock" returns "Rock Drums", while id "99" returns
        // "Rock" unchanged.
        String name = this.name;
        // genres 100-104 are drum genres and get a suffix
        if("100".equals(this.id) || "101".equals(this.id) || "102".equals(this.id) || "103".equals(this.id) || "104".equals(this.id)) {
            name = name + " Drums";
        }

        return name;
    }

}
