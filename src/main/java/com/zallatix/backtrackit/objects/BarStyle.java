/*
 * Immutable value for a divider row: height and color are fixed when it is built, and the row
 * never matches any search text.
 */
package com.zallatix.backtrackit.objects;

import app.ui.adapter.StringFilter;

/**
 * Coloured divider bar row; height is in pixels.
 */
public class BarStyle implements StringFilter {
    public final int height;
    public final int color;

    public BarStyle(int height, int color) {
        this.height = height;
        this.color = color;
    }

    /**
     * Returns false for every text.
     */
    @Override
    public boolean filter(String text) {
        return false;
    }
}
