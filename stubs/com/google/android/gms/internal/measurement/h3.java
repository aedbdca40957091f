// Stands in for a minified Google Analytics measurement flag-group holder (measurement SDK not
// served): w.get() gives the flag group, which the caller reads before a flag.
package com.google.android.gms.internal.measurement;

public final class h3 {
    public static final h3 w = new h3();

    public h3 get() {
        return this;
    }
}
