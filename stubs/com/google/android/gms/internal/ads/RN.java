// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Track info factory for one renderer and group.
package com.google.android.gms.internal.ads;

public interface RN {
    RB a(int rendererIndex, s9 group, int[] support);
}
