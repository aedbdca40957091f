// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Immutable list factory: w is the empty default and w(count, items) copies the first count items.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class CB extends AB {
    public static final AB w = new CB();

    public static RB w(int count, Object[] items) {
        return new RB(Arrays.copyOf(items, count));
    }
}
