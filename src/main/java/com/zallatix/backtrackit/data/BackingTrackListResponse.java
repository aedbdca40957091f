package com.zallatix.backtrackit.data;

import com.zallatix.backtrackit.objects.BackingTrack;

import java.util.ArrayList;

/**
 * Gson maps the JSON "data" array to this list.
 */
public final class BackingTrackListResponse {
    @K4.b_2("data")
    ArrayList<BackingTrack> tracks;
}
