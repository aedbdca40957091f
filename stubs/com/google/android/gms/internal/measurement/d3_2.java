// Stands in for a minified Google Analytics measurement flag group (measurement SDK not served):
// each field is a flag that reads its default value.
package com.google.android.gms.internal.measurement;

public final class d3_2 {
    public static final U1_2 a = new U1_2(null, "d3_2.a", 0L, 1);
}
