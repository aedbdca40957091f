/*
 * Gson target for performance results; the JSON "data" array fills performances.
 */
package com.zallatix.backtrackit.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BackingTrackPerformanceResponse {
    @SerializedName("data")
    public List<BackingTrackPerformance> performances;
}
