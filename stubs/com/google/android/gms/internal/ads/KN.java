// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Per-renderer track check for a selector and its parameters.
package com.google.android.gms.internal.ads;

public final class KN {
    public final UN selector;
    public final ON parameters;

    public KN(UN selector, ON parameters) {
        this.selector = selector;
        this.parameters = parameters;
    }
}
