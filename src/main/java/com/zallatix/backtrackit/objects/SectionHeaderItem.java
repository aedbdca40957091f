/*
 * Holds a fixed spannable title, header style and sticky flag, plus mutable position, text size
 * and size values that start at -1, 16 and StatusBarUtils.sizeSmall.
 */
package com.zallatix.backtrackit.objects;

import app.ui.adapter.StringFilter;

import app.ui.StatusBarUtils;

import android.text.SpannableString;

public final class SectionHeaderItem implements StringFilter {
    public final SpannableString title;
    public final int headerStyle;
    public final boolean sticky;
    public int position = -1;
    public int textSize = 16;
    public int size = StatusBarUtils.sizeSmall;

    /**
     * A bare title gets style -1 and is not sticky.
     */
    public SectionHeaderItem(String title) {
        this(new SpannableString(title), -1, false);
    }

    public SectionHeaderItem(int headerStyle, String title, boolean sticky) {
        this(new SpannableString(title), headerStyle, sticky);
    }

    public SectionHeaderItem(SpannableString title, int headerStyle, boolean sticky) {
        this.title = title;
        this.headerStyle = headerStyle;
        this.sticky = sticky;
    }

    /**
     * Returns false for every text, whatever the title contains.
     */
    @Override
    public final boolean filter(String text) {
        return false;
    }
}
