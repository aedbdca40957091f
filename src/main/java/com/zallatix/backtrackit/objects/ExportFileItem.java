/*
 * Row holder pointing at the backing track to export; it never matches any search text.
 */
package com.zallatix.backtrackit.objects;

import app.ui.adapter.StringFilter;

/**
 * Export row of a backing track's page.
 */
public class ExportFileItem implements StringFilter {
    public BackingTrack backingTrack;

    /**
     * Returns false for every text.
     */
    @Override
    public boolean filter(String text) {
        return false;
    }
}
