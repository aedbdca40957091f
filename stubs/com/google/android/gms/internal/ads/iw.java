// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served): the
// JavaScript session service; d maps each ad session id to its session, a starts one.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class iw {
    public final HashMap d = new HashMap();

    public void a(String adSessionId) {
        this.d.put(adSessionId, new ew());
    }
}
