/*
 * Row type for the page's live-notes mode choices; it holds no data and never matches any search
 * text.
 */
package com.zallatix.backtrackit.objects;

import app.ui.adapter.StringFilter;

/**
 * Row with the live notes mode choices of a backing track's page.
 */
public class LiveNotesModeItem implements StringFilter {
    /**
     * Returns false for every text.
     */
    @Override
    public boolean filter(String text) {
        return false;
    }
}
