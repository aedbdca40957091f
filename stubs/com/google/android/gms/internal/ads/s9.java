// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Track group; a is its track count.
package com.google.android.gms.internal.ads;

public final class s9 {
    public final int a;

    public s9(int a) {
        this.a = a;
    }
}
