/*
 * List row that carries one backing track for the header of its page; it never matches any search
 * text.
 */
package com.zallatix.backtrackit.objects;

import app.ui.adapter.StringFilter;

/**
 * Header row of a backing track's page.
 */
public class BackingTrackHeaderItem implements StringFilter {
    public BackingTrack backingTrack;

    /**
     * Returns false for every text.
     */
    @Override
    public boolean filter(String text) {
        return false;
    }
}
