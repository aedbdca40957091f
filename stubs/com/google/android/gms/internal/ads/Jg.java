// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// The messaging sync task the connectivity receiver (kind 10) restarts: y is its FirebaseMessaging.
package com.google.android.gms.internal.ads;

public class Jg {
    public Object y;

    /** Whether the device is online; the stand-in never is, so no sync starts. */
    public boolean a() {
        return false;
    }
}
