// Stand-in for Play Billing's internal log record of a failed call (Play Billing is not served).
package com.google.android.gms.internal.play_billing;

public final class u0_2 {
    public int type;
    public z0_2 details;

    public static u_2 m() {
        return new u_2(new u0_2());
    }

    public static void o(u0_2 record, z0_2 details) {
        record.details = details;
    }

    public static void l(u0_2 record, int type) {
        record.type = type;
    }
}
