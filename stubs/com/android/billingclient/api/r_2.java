// Stand-in for Play Billing's buy-intent task (Play Billing is not served); never run, as the
// stand-in client never connects.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class r_2 implements Callable {
    public r_2(BillingClientImpl client, int apiVersion, String productId, String productType, Object params, Bundle extras) {
    }

    @Override
    public Object call() {
        return null;
    }
}
