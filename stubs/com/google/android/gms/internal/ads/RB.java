// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Immutable list of items.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;
import java.util.Arrays;

public class RB extends AbstractList {
    private final Object[] items;

    public RB(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }
}
