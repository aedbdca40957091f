// Stand-in for the Firebase measurement SDK event-transform (EES) evaluation error (internal, minified name).
package com.google.android.gms.internal.measurement;

public class J_2 extends Exception {
    public J_2(String message) {
        super(message);
    }
}
