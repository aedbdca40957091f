// Stand-in for a Play Billing internal timeout callback (Play Billing is not served).
package com.android.billingclient.api;

public final class q_2 implements Runnable {
    public Object w;

    public q_2(BillingClientImpl client, Object listener) {
    }

    /**
     * Kind 9: the next analytics upload, posted by app.worker.ReportRunnable (w) while events are
     * still queued; the analytics stand-in uploads nothing.
     */
    public q_2(int kind, Object owner) {
        this.w = owner;
    }

    @Override
    public void run() {
    }
}
