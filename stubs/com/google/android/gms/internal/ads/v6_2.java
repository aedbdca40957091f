// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// Target of receiver kind 5; d(int) reacts to the broadcast, a no-op since ads never load.
package com.google.android.gms.internal.ads;

public class v6_2 {
    public void d(int reason) {
    }
}
