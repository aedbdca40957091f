// Stands in for Play Billing's service connection (Play Billing is not served). The stand-in
// client never binds, so nothing creates it; a(...) hands the setup result on to the listener.
package com.android.billingclient.api;

public final class l_2 {
    public final Object v = new Object();
    public final BillingClientImpl x;
    public final BillingClientStateListener listener;

    public l_2(BillingClientImpl client, BillingClientStateListener listener) {
        this.x = client;
        this.listener = listener;
    }

    public final void a(BillingResult result) {
        if (listener != null) {
            listener.onBillingSetupFinished(result);
        }
    }
}
