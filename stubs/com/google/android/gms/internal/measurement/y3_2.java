// Stands in for a minified Google Analytics measurement flag-group holder (measurement SDK not
// served): w.get() gives the flag group, which the caller reads before a flag.
package com.google.android.gms.internal.measurement;

public final class y3_2 {
    public static final y3_2 w = new y3_2();

    public y3_2 get() {
        return this;
    }
}
