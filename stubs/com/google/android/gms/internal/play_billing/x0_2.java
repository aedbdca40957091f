// Stand-in for Play Billing's internal log record of a response code (Play Billing is not served).
package com.google.android.gms.internal.play_billing;

public final class x0_2 {
    public int responseCode;

    public static u_2 l() {
        return new u_2(new x0_2());
    }

    public static void m(x0_2 record, int responseCode) {
        record.responseCode = responseCode;
    }
}
