package com.zallatix.backtrackit.data;

import com.zallatix.backtrackit.objects.Section;

import java.util.ArrayList;

/**
 * Gson maps the JSON "sections" array to this list.
 */
public final class InteractiveDrumsPageResponse {
    @K4.b_2("sections")
    ArrayList<Section> sections;
}
