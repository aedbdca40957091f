/*
 * Describes a sound pack and its list of chord sounds, which can be sent through a Parcel. The
 * helper properties look up chord sounds by title, with "min" and "maj" being special cases, and
 * they sort the titles into a fixed musical order. The parcel constructor reads the six strings in
 * the same order writeToParcel writes them, followed by the typed chord list.
 */
package com.zallatix.backtrackit.taltavel.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SoundPack(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val previewUrl: String,
    val purchaseId: String,
    val chordSounds: List<ChordSounds>,
) : Parcelable {


    /**
     * This throws NoSuchElementException when the pack has no chord sound titled "min", and the
     * same applies to "maj" below.
     */
    val minChordSounds get() = chordSounds.first { it.title == "min" }

    val majChordSounds get() = chordSounds.first { it.title == "maj" }

    /**
     * Titles are ordered by their position in the fixed list. A title not in that list maps to
     * null and sorts first, so "7", "maj" and "x" come out as "x", "maj" and "7".
     */
    val chords: Array<String>
        get() {
            val chords =
                listOf("min", "maj", "min7", "maj7", "7", "sus2", "sus4", "5", "aug", "dim", "min6", "maj6")
            val chordMap = chords.withIndex().associate { it.value to it.index }
            val validChordList = mutableListOf<String>()

            chordSounds.forEach {
                validChordList.add(it.title)
            }

            return validChordList.sortedWith(compareBy { chordMap[it] }).toTypedArray()
        }


    /**
     * A null string or list read from the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createTypedArrayList(ChordSounds.CREATOR)!!
    )

    /**
     * A purchase id of "0" marks a pack that ships with the app rather than one that is bought.
     */
    val isPreLoadedPack: Boolean get() = purchaseId == "0"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeString(previewUrl)
        dest.writeString(purchaseId)
        dest.writeTypedList(chordSounds)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR creates the static field that Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<SoundPack> {
        override fun createFromParcel(parcel: Parcel): SoundPack {
            return SoundPack(parcel)
        }

        override fun newArray(size: Int): Array<SoundPack?> {
            return arrayOfNulls(size)
        }
    }

}
