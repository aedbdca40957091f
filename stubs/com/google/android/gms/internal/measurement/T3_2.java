// Stands in for a minified Google Analytics measurement flag group (measurement SDK not served):
// each field is a flag that reads its default value.
package com.google.android.gms.internal.measurement;

public final class T3_2 {
    public static final U1_2 c = new U1_2(null, "T3_2.c", Boolean.FALSE, 0);
}
