// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served): one ad
// session of the JavaScript session service; c finishes it. Ads never load, so there is nothing
// to finish.
package com.google.android.gms.internal.ads;

public class ew {
    public void c() {
    }
}
