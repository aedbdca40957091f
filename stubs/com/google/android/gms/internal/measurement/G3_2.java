// Stands in for a minified Google Analytics measurement flag group (measurement SDK not served):
// each field is a flag that reads its default value.
package com.google.android.gms.internal.measurement;

public final class G3_2 {
    public static final U1_2 h = new U1_2(null, "G3_2.h", Boolean.FALSE, 0);
    public static final U1_2 i = new U1_2(null, "G3_2.i", Boolean.FALSE, 0);
}
