// Stands in for a minified Firebase measurement internal class (measurement SDK not served); only
// what app.audio.DispatchReceiver calls. a() readies the trigger-notification flags; nothing to do here.
package com.google.android.gms.internal.measurement;

public class E3_2 {
    public static void a() {
    }
}
