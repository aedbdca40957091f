/*
 * Parcelable contract for a downloadable item: its id, title, source URL, file name and file
 * length.
 */
package com.zallatix.backtrackit.data;

import android.os.Parcelable;

public interface Downloadable extends Parcelable {
    int getDownloadFileLength();

    String getDownloadFileName();

    String getDownloadId();

    String getDownloadTitle();

    String getFileDownloadUrl();
}
