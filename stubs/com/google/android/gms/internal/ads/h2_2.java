// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Track output wrapper; i marks it once the tracks have ended.
package com.google.android.gms.internal.ads;

public final class h2_2 implements l0_2 {
    public final l0_2 output;
    public final e2_2 typeMap;
    public boolean i;

    public h2_2(l0_2 output, e2_2 typeMap) {
        this.output = output;
        this.typeMap = typeMap;
    }
}
