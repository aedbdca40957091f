/*
 * Plain Gson holder; sections stays null when the response has no "sections" key.
 */
package com.zallatix.backtrackit.data;

import com.google.gson.annotations.SerializedName;
import com.zallatix.backtrackit.objects.Section;

import java.util.ArrayList;

/**
 * Gson maps the home page's JSON "sections" array to this list.
 */
public final class HomeAPIResponse {
    @SerializedName("sections")
    ArrayList<Section> sections;
}
