// Stand-in for Play Billing's roles in the merged class d_2 (Play Billing is not served): the
// product-params builder (w_3 = product details, x = offer token), an owned-purchases query result
// (kind 2: x the BillingResult, w_3 the purchases) and the billing event logger (t, v), which
// drops events. The app's own roles of d_2 are in src/main/java.
package com.android.billingclient.api;

public abstract class MergedBillingRoles {
    public Object w_3;
    public Object x;

    protected MergedBillingRoles() {
    }

    /** Kind 2: an owned-purchases query result, x the BillingResult and w_3 the list. */
    protected MergedBillingRoles(int kind, Object target, Object arg) {
        if (kind == 2) {
            this.x = target;
            this.w_3 = arg;
        }
    }

    public void t(Object event) {
    }

    public void v(Object event) {
    }
}
