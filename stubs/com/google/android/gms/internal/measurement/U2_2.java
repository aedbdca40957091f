// Stands in for a minified Google Analytics measurement flag-group holder (measurement SDK not
// served): w.get() gives the flag group, which the caller reads before a flag.
package com.google.android.gms.internal.measurement;

public final class U2_2 {
    public static final U2_2 w = new U2_2();

    public U2_2 get() {
        return this;
    }
}
