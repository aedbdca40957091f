// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// The ads player's noisy-audio handler (receiver kind 8); d() takes the event and does nothing.
package com.google.android.gms.internal.ads;

public class wr {
    public void d(k5_2 event) {
    }
}
