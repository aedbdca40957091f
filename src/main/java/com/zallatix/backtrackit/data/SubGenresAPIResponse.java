/*
 * Plain Gson holder; sections is null when the key is missing, and an empty list has no first
 * section to read.
 */
package com.zallatix.backtrackit.data;

import com.google.gson.annotations.SerializedName;
import com.zallatix.backtrackit.objects.Section;

import java.util.List;

/**
 * Gson maps the subgenres page's JSON "sections" array to this list; the first section's data
 * holds the subgenres.
 */
public final class SubGenresAPIResponse {
    @SerializedName("sections")
    public List<Section> sections;
}
