// Stands in for a minified transport response (an ads/Firebase datatransport internal, not
// served): the HTTP status, a redirect URL if any, and the delay before the next request.
package com.google.android.gms.internal.ads;

import java.net.URL;

public final class g2_2 {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public g2_2(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
