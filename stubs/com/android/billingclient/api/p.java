// Stand-in for a Play Billing internal call task (Play Billing is not served); never run, as the
// stand-in client never connects.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class p implements Callable {
    public p(BillingClientImpl client, Object first, Object second, int kind) {
    }

    @Override
    public Object call() {
        return null;
    }
}
