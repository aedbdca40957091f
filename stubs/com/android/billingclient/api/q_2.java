// Stand-in for a Play Billing internal timeout callback (Play Billing is not served).
package com.android.billingclient.api;

public final class q_2 implements Runnable {
    public Object w;

    public q_2(BillingClientImpl client, Object listener) {
    }

    @Override
    public void run() {
    }
}
