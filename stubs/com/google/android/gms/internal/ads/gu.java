// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served): the web
// message listener of the JavaScript session service; w holds that service.
package com.google.android.gms.internal.ads;

public class gu {
    public Object w;
}
