/*
 * Holds the four strings that describe one downloadable file and exposes them through the
 * Downloadable getters. It flattens them into a Parcel in a fixed order, and the static creator
 * rebuilds them.
 */
package app.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallatix.backtrackit.data.Downloadable;
import com.zallatix.backtrackit.objects.ObjectCreator;

public final class DownloadInfo implements Downloadable {
    public static final Parcelable.Creator<DownloadInfo> CREATOR = new ObjectCreator(3);
    public String downloadFileName;
    public String downloadId;
    public String downloadTitle;
    public String fileDownloadUrl;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int getDownloadFileLength() {
        // The length is always reported as -1, so callers never get a known size from this type.
        return -1;
    }

    @Override
    public final String getDownloadFileName() {
        return this.downloadFileName;
    }

    @Override
    public final String getDownloadId() {
        return this.downloadId;
    }

    @Override
    public final String getDownloadTitle() {
        return this.downloadTitle;
    }

    @Override
    public final String getFileDownloadUrl() {
        return this.fileDownloadUrl;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i7) {
        // Any code that reads this parcel must take the strings back in this same order: id,
        // title, URL, then file name.
        parcel.writeString(this.downloadId);
        parcel.writeString(this.downloadTitle);
        parcel.writeString(this.fileDownloadUrl);
        parcel.writeString(this.downloadFileName);
    }
}
