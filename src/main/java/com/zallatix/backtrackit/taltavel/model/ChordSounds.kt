/*
 * Describes one downloadable chord sound file, exposing its fields through the Downloadable
 * accessors and passing them through a Parcel. Fields are written and read in the same fixed
 * order: id, title, download URL and length. Equality compares all four fields, while the hash
 * uses the id, so objects that are equal always share a hash.
 */
package com.zallatix.backtrackit.taltavel.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zallatix.backtrackit.data.Downloadable

@Keep
data class ChordSounds(
    val id: String,
    val title: String,
    val downloadUrl: String,
    val fileLength: Int,
) : Downloadable {

    /**
     * This must read in the same order as writeToParcel, and a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun getDownloadId(): String = id
    override fun getDownloadTitle(): String = title
    override fun getFileDownloadUrl(): String = downloadUrl
    /**
     * The id doubles as the local file name.
     */
    override fun getDownloadFileName(): String = id
    override fun getDownloadFileLength(): Int = fileLength

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(downloadUrl)
        parcel.writeInt(fileLength)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChordSounds

        if (fileLength != other.fileLength) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (downloadUrl != other.downloadUrl) return false

        return true
    }

    // hashed on the id only
    override fun hashCode(): Int {
        var result = 7
        result = 17 * result + id.hashCode()
        return result
    }

    companion object {
        /**
         * This exposes CREATOR as a static field, where the Parcelable mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChordSounds> = object : Parcelable.Creator<ChordSounds> {
            override fun createFromParcel(parcel: Parcel): ChordSounds {
                return ChordSounds(parcel)
            }

            override fun newArray(size: Int): Array<ChordSounds?> {
                return arrayOfNulls(size)
            }
        }
    }

}
