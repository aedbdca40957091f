/*
 * Gson target for the backing-tracks endpoint; the JSON array under "data" fills tracks.
 */
package com.zallatix.backtrackit.data;

import com.zallatix.backtrackit.objects.BackingTrack;

import java.util.ArrayList;

public final class BackingTrackListResponse {
    @com.google.gson.annotations.SerializedName("data")
    ArrayList<BackingTrack> tracks;
}
