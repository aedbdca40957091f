// Stand-in for a Play Billing internal (Play Billing is not served): z is the shared empty list.
package com.google.android.gms.internal.play_billing;

public final class b_2 {
    public static final M0_2 z = M0_2.w;
}
