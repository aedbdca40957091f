// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Argument checks.
package com.google.android.gms.internal.ads;

public final class fo {
    /** Throws when the value is negative, naming the argument. */
    public static void r(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
