/*
 * Stores one finished split as a row in the ORMLite table splittracks and carries it between
 * components as a Parcelable. The stems field tells which path fields are filled. The two-stem
 * constructor sets vocals and accompaniment, the four-stem one sets vocals, drums, other and bass,
 * and the rest stay null. The playback service reads exactly those fields for each layout.
 */
package com.zallatix.backtrackit.splittrack;

import app.audio.ParcelCreator;

import app.ui.adapter.StringFilter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "splittracks")
@Keep
public class SplitTrackResult implements StringFilter, Parcelable {
    /**
     * Assigned by the database on insert, so an object that has not been saved keeps whatever
     * value the constructor gave it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;
    @DatabaseField
    public String title;
    @DatabaseField
    public String stems;
    @DatabaseField
    public String accompaniment;
    @DatabaseField
    public String vocals;
    @DatabaseField
    public String image;
    @DatabaseField
    public String drums;
    @DatabaseField
    public String other;
    @DatabaseField
    public String bass;

    /**
     * No-argument constructor, which ORMLite needs to create objects when reading rows.
     */
    public SplitTrackResult() {
    }

    public SplitTrackResult(int id, String title, String accompaniment, String vocals, String image) {
        this.id = id;
        this.title = title;
        this.stems = SplitTrackRequest.STEMS_2;
        this.accompaniment = accompaniment;
        this.vocals = vocals;
        this.image = image;
    }

    public SplitTrackResult(int id, String title, String vocals, String drums, String other, String bass, String image) {
        this.id = id;
        this.title = title;
        this.stems = SplitTrackRequest.STEMS_4;
        this.vocals = vocals;
        this.drums = drums;
        this.other = other;
        this.bass = bass;
        this.image = image;
    }

    @Override
    public boolean filter(String text) {
        // Always returns false, so this type never matches any filter text.
        return false;
    }

    @Override
    public String toString() {
        return "SplitTrackResult{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", stems='" + stems + '\'' +
                ", accompaniment='" + accompaniment + '\'' +
                ", vocals='" + vocals + '\'' +
                ", drums='" + drums + '\'' +
                ", other='" + other + '\'' +
                ", bass='" + bass + '\'' +
                ", image='" + image + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<SplitTrackResult> CREATOR = new ParcelCreator(1);

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Null strings round-trip
     * through writeString and readString.
     */
    public SplitTrackResult(Parcel in) {
        id = in.readInt();
        title = in.readString();
        stems = in.readString();
        accompaniment = in.readString();
        vocals = in.readString();
        drums = in.readString();
        other = in.readString();
        bass = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(stems);
        dest.writeString(accompaniment);
        dest.writeString(vocals);
        dest.writeString(drums);
        dest.writeString(other);
        dest.writeString(bass);
        dest.writeString(image);
    }

}
