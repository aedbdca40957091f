/*
 * Wraps one Google Mobile Ads native ad for a list row. The ad starts null, and the row never
 * matches any search text.
 */
package com.zallatix.backtrackit.objects;

import app.ui.adapter.StringFilter;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * List row holding a loaded native ad; a null ad leaves the row blank.
 */
public class NativeAdItem implements StringFilter {
    public NativeAd nativeAd;

    /**
     * Returns false for every text.
     */
    @Override
    public boolean filter(String text) {
        return false;
    }
}
