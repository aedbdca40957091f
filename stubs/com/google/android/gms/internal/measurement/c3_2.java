// Stands in for a minified Google Analytics measurement flag group (measurement SDK not served):
// each field is a flag that reads its default value.
package com.google.android.gms.internal.measurement;

public final class c3_2 {
    public static final U1_2 e0 = new U1_2(null, "c3_2.e0", 0L, 1);
    public static final U1_2 g0 = new U1_2(null, "c3_2.g0", 0L, 1);
    public static final U1_2 F = new U1_2(null, "c3_2.F", "", 2);
    public static final U1_2 M = new U1_2(null, "c3_2.M", 0L, 1);
    public static final U1_2 C = new U1_2(null, "c3_2.C", 0L, 1);
    public static final U1_2 Y = new U1_2(null, "c3_2.Y", 0L, 1);
    public static final U1_2 k0 = new U1_2(null, "c3_2.k0", 0L, 1);
    public static final U1_2 o = new U1_2(null, "c3_2.o", 0L, 1);
    public static final U1_2 f = new U1_2(null, "c3_2.f", "", 2);
    public static final U1_2 o0 = new U1_2(null, "c3_2.o0", "", 2);
    public static final U1_2 u = new U1_2(null, "c3_2.u", 0L, 1);
    public static final U1_2 c = new U1_2(null, "c3_2.c", Boolean.FALSE, 0);
}
