package com.zallatix.backtrackit.data;

import android.os.Parcelable;

/**
 * Describes what a preview needs to show.
 */
public interface Previewable extends Parcelable {
    String getPreviewImageUrl();

    String getPreviewTitle();

    String getPreviewUrl();
}
