// Stands in for a minified Firebase measurement internal class (measurement SDK not served); only
// what app.audio.DispatchReceiver calls. a() readies the trigger-notification flags; nothing to do here.
package com.google.android.gms.internal.measurement;

public class E3_2 {
    /** The flag group; get() gives it before one of its flags is read. */
    public static final E3_2 w = new E3_2();

    public E3_2 get() {
        return this;
    }

    public static void a() {
    }
}
