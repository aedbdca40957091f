// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// The ads player's audio-capabilities receiver target (kind 9): E its audio attributes, D the routed
// device; b() takes new capabilities and does nothing since ads never play.
package com.google.android.gms.internal.ads;

public class Rq {
    public Object E;
    public Object D;

    public void b(RL capabilities) {
    }
}
