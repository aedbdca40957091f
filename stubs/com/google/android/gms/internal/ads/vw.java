// Stands in for a minified Google Mobile Ads internal class (ads SDK not served); only what app.audio.DispatchReceiver calls.
// Screen on/off state of the ads SDK (receiver kind 7): b whether the screen is off, c the
// listener set told by a(); d the shared instance.
package com.google.android.gms.internal.ads;

public class vw {
    public static final vw d = new vw();
    public boolean b;
    public Object c;

    public void a(boolean screenOff, Object listeners) {
    }
}
