package com.zallatix.backtrackit.data;

import java.util.List;

/**
 * Gson maps the JSON "data" array to this list.
 */
public final class BackingTrackPerformanceResponse {
    @K4.b_2("data")
    public List<BackingTrackPerformance> performances;
}
