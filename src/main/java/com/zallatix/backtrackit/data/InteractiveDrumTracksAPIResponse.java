/*
 * The field name differs from the JSON key, so SerializedName does the mapping; a missing key
 * leaves tracks null.
 */
package com.zallatix.backtrackit.data;

import com.google.gson.annotations.SerializedName;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;

import java.util.ArrayList;

/**
 * Gson maps the JSON "data" array of a drum genre to this list.
 */
public final class InteractiveDrumTracksAPIResponse {
    @SerializedName("data")
    public ArrayList<InteractiveDrumTrack> tracks;
}
