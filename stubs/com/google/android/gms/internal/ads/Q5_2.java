// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// Target of receiver kind 4; c() reacts to the broadcast, a no-op since ads never load.
package com.google.android.gms.internal.ads;

public class Q5_2 {
    public void c() {
    }
}
