// Stands in for a Firebase measurement internal result (Firebase is not served): wraps the data
// source it was built from.
package com.google.android.gms.internal.measurement;

public final class f2_2 {
    public final Object source;

    public f2_2(Object source) {
        this.source = source;
    }
}
