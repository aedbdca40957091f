// Stand-in for Play Billing's internal log-record builder (Play Billing is not served): w is the
// record being built; c() readies it and a() returns it.
package com.google.android.gms.internal.play_billing;

public final class u_2 {
    public final Object w;

    public u_2(Object record) {
        this.w = record;
    }

    public void c() {
    }

    public Object a() {
        return w;
    }
}
