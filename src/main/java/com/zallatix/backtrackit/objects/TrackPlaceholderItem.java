/*
 * Row holder keyed by the id of the track that is downloading; it never matches any search text.
 */
package com.zallatix.backtrackit.objects;

import app.ui.adapter.StringFilter;

/**
 * Placeholder row shown while the track with trackId downloads.
 */
public class TrackPlaceholderItem implements StringFilter {
    public String trackId;

    /**
     * Returns false for every text.
     */
    @Override
    public boolean filter(String text) {
        return false;
    }
}
