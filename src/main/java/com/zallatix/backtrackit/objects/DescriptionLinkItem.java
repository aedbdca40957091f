/*
 * Plain row holder whose two public strings are filled by whoever builds it; no search query ever
 * matches this row.
 */
package com.zallatix.backtrackit.objects;

import app.ui.adapter.StringFilter;

/**
 * Row with a backing track's page description and link; either may be null.
 */
public class DescriptionLinkItem implements StringFilter {
    public String pageDescription;
    public String link;

    /**
     * Returns false for every text.
     */
    @Override
    public boolean filter(String text) {
        return false;
    }
}
