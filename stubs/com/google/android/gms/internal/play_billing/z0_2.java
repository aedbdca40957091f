// Stand-in for Play Billing's internal log record of a result (Play Billing is not served).
package com.google.android.gms.internal.play_billing;

public final class z0_2 {
    public int responseCode;
    public String debugMessage;
    public int reason;

    public static u_2 l() {
        return new u_2(new z0_2());
    }

    public static void m(z0_2 record, int responseCode) {
        record.responseCode = responseCode;
    }

    public static void n(z0_2 record, String debugMessage) {
        record.debugMessage = debugMessage;
    }

    public static void o(z0_2 record, int reason) {
        record.reason = reason;
    }
}
