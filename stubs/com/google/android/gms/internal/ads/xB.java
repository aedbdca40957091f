// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Capacity growth for list builders.
package com.google.android.gms.internal.ads;

public final class xB {
    /** New capacity for a buffer of oldCapacity that must hold minCapacity items. */
    public static int d(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalStateException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int grown = oldCapacity + (oldCapacity >> 1) + 1;
        return grown < minCapacity ? Integer.highestOneBit(minCapacity - 1) << 1 : grown;
    }
}
