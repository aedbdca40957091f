// Stands in for a minified Google Analytics measurement flag-group holder (measurement SDK not
// served): w.get() gives the flag group, which the caller reads before a flag.
package com.google.android.gms.internal.measurement;

public final class b3_2 {
    public static final b3_2 w = new b3_2();

    public b3_2 get() {
        return this;
    }
}
