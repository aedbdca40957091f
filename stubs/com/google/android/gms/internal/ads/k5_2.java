// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// An ads player event carrying its type (9 = audio becoming noisy).
package com.google.android.gms.internal.ads;

public class k5_2 {
    public final int a;

    public k5_2(int type) {
        this.a = type;
    }
}
